/*
 * Represents one conversation row, stored in the msgList table keyed by user_id and compared and
 * hashed by that id alone. It carries the conversation's messages as a list, and
 * initLastMsgContent derives lastMsg and lastTime from that list. isSystemUser and shouldCache
 * classify the row by fixed id values and the identity_auth flag.
 */
package com.norderio.bean.json;

import com.norderio.utils.ListUtils;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.util.List;

@Table(name = "msgList")
public class UserIdAllListNews extends NorderioBean {

	private static final long serialVersionUID = -2909005318892656006L;

	@Id(column = "user_id")
	@Column(column = "user_id")
	private String user_id;

	@Column(column = "nick_name")
	private String nick_name;

	@Column(column = "identity_auth")
	private String identity_auth;

	@Column(column = "headimgurl")
	private String headimgurl;

	@Column(column = "last_msg")
	private String lastMsg;

	@Column(column = "last_time")
	private String lastTime;

	private String unreadCount;

	/**
	 * 这一组是当前用户的所有 会话页面的ID相同的所有数据
	 */
	private List<AllListNewsMsgBean> message;

	/** One conversation per user (the table's key): NewsActivity drops the stored copy of a listed one by this. */
	@Override
	public boolean equals(Object o) {
		return o == this || o instanceof UserIdAllListNews && user_id != null && user_id.equals(((UserIdAllListNews) o).user_id);
	}

	@Override
	public int hashCode() {
		// Matches equals: two rows with the same user_id are equal and share this hash. A null id
		// hashes to 0, and equals then makes such a row equal only to itself.
		return user_id == null ? 0 : user_id.hashCode();
	}

	public boolean isSystemUser() {
		return isSystemUser(identity_auth, user_id);
	}

	// Authenticated accounts (except one excluded id) plus a fixed set of ids count as system users
	public static boolean isSystemUser(String identity_auth, String user_id) {
		// && binds tighter than ||, so the excluded id only cancels the identity_auth branch:
		// user_id "214156" with identity_auth "1" gives false, while "193700" gives true for any
		// identity_auth.
		return "1".equals(identity_auth) && !"214156".equals(user_id) ||
				"193700".equals(user_id) ||
				"109959".equals(user_id) ||
				"29636402007".equals(user_id);
	}

	/**
	 * Every system user except two listed ids: "109959" is cached, but "29636402007" is a system
	 * user that is not.
	 */
	public boolean shouldCache() {
		return isSystemUser() && !"29636402007".equals(user_id)
				&& !"33027651670".equals(user_id);
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	/**
	 * Call after setMessage: it copies the text and creation time of element 0 into lastMsg and
	 * lastTime, so the list order decides which message shows. When ListUtils.isEmpty reports the
	 * list empty, lastMsg and lastTime keep their earlier values.
	 */
	public void initLastMsgContent() {
		if (!ListUtils.isEmpty(message)) {
			AllListNewsMsgBean bean = message.get(0);
			lastMsg = bean.getText();
			lastTime = bean.getCreatetime();
		}
	}

	public String getUnreadcount() {
		return unreadCount;
	}

	public void setUnreadcount(String unreadCount) {
		this.unreadCount = unreadCount;
	}

	public List<AllListNewsMsgBean> getMessage() {
		return message;
	}

	public void setMessage(List<AllListNewsMsgBean> message) {
		this.message = message;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getIdentity_auth() {
		return identity_auth;
	}

	public void setIdentity_auth(String identity_auth) {
		this.identity_auth = identity_auth;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}

	public String getLastMsg() {
		return lastMsg;
	}

	public void setLastMsg(String lastMsg) {
		this.lastMsg = lastMsg;
	}

	public String getLastTime() {
		return lastTime;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

}
