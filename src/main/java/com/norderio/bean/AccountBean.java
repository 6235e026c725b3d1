/*
 * Holds the signed-in account as one serializable bean: several ids and a session id, contact
 * details, nickname, gender, avatar path, login type, flags, signature and linked third-party
 * users. Plain getters and setters carry the state. Only two methods derive anything from it:
 * isGuest reads loginType, and isMale reads gender.
 */
package com.norderio.bean;

import com.norderio.bean.json.ThirdUserBean;
import java.io.Serializable;
import java.util.List;

public class AccountBean implements Serializable {

	/**
	 * Fixed at 1L, so serialized forms stay compatible while the fields stay compatible; changing
	 * it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String userId;
	private String sessionId;
	private String email;
	private String nickname;
	/**
	 * Only the exact value "F" makes isMale false; null, "M" or a lowercase "f" all count as male.
	 */
	private String gender;
	private String telephone;
	private String avatarPath;
	/**
	 * An int that defaults to 0, so a bean whose login type was never set is not a guest; only -1
	 * marks a guest.
	 */
	private int loginType;
	private int flag;
	private String signature;
	private String userEmail;
	/**
	 * Both flags are kept as strings, and nothing in this class interprets their values.
	 */
	private String email_flag;
	private String set_pwd_flag;
	/**
	 * Null until set; the getter returns this same list, so a caller's changes to it show up here.
	 */
	private List<ThirdUserBean> third_user;
	private String usertype;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getAvatarPath() {
		return avatarPath;
	}

	public void setAvatarPath(String avatarPath) {
		this.avatarPath = avatarPath;
	}

	public int getLoginType() {
		return loginType;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public String getEmail_flag() {
		return email_flag;
	}

	public void setEmail_flag(String email_flag) {
		this.email_flag = email_flag;
	}

	public String getSet_pwd_flag() {
		return set_pwd_flag;
	}

	public void setSet_pwd_flag(String set_pwd_flag) {
		this.set_pwd_flag = set_pwd_flag;
	}

	public List<ThirdUserBean> getThird_user() {
		return third_user;
	}

	public void setThird_user(List<ThirdUserBean> third_user) {
		this.third_user = third_user;
	}

	public String getUsertype() {
		return usertype;
	}

	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}

	/**
	 * Login type -1 is the guest account.
	 */
	public boolean isGuest() {
		// A new bean holds 0 here, so isGuest is false until setLoginType(-1) is called.
		return loginType == -1;
	}

	/**
	 * Only "F" counts as female, as for the square user info.
	 */
	public boolean isMale() {
		// "F".equals(gender) is false for a null gender, so an account with no gender reads as
		// male.
		return !"F".equals(gender);
	}
}
