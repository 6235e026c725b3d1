// Stand-in for Aurora IMUI's IMessage (cn.jiguang.imui.commons.models), which no registry serves:
// what a chat message model gives the chat list, written from the app's MyMessage. Message types
// are told apart by the ordinal of MessageType.
package cn.jiguang.imui.commons.models;

import java.util.HashMap;
import java.util.List;

public interface IMessage {

	enum MessageType {
		SEND_TEXT, SEND_IMAGE
	}

	enum MessageStatus {
		SEND_GOING, SEND_SUCCEED, SEND_FAILED
	}

	/** Told when the message's send status changes. */
	interface IStatusListener {
		void onChange(MessageStatus status);
	}

	String getMsgId();

	IUser getFromUser();

	String getTimeString();

	String getTimeStringShort();

	int getType();

	MessageStatus getMessageStatus();

	String getText();

	String getMediaFilePath();

	long getDuration();

	String getProgress();

	List<GainMsgArticlesBean> getArticles();

	void setStatusListener(IStatusListener listener);

	HashMap<String, String> getExtras();
}
