/*
 * Chat message model implementing the IMUI IMessage interface, carrying text, media path,
 * duration, progress, time, articles and sender. post sends the message to the user set by
 * setTargetUid, so that id must be set first. Text is sent directly through NorderioApi; images
 * are uploaded by FileApi and then sent by file id and URL. Upload events change the send status,
 * and setStatus pushes each change to the listener registered with setStatusListener.
 */
package com.norderio.chat.models;

import cn.jiguang.imui.commons.models.GainMsgArticlesBean;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IUser;
import cn.jiguang.imui.utils.date.DateUtil;

import com.norderio.bean.json.UploadWineImageBean;
import com.norderio.http.BaseApi;
import com.norderio.http.FileApi;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.lidroid.xutils.exception.HttpException;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class MyMessage implements IMessage {

    private IMessage.IStatusListener mStatusListener;
    /**
     * Starts as SEND_SUCCEED; post only ever moves it to SEND_GOING or SEND_FAILED.
     */
    private MessageStatus mSendStatus = MessageStatus.SEND_SUCCEED;

    private long id;

    private IUser user;
    /**
     * 目标用户登录ID
     */
    private String mTargetUid;

    private String text;
    private String mediaFilePath;
    private long duration;
    private String progress;

    private String timeString;
    private int type;

    private List<GainMsgArticlesBean> articles;

    public MyMessage(String text, int type) {
        this.text = text;
        this.type = type;
        // A random 64-bit value that can be negative, so getMsgId may return a string such as
        // "-123".
        this.id = UUID.randomUUID().getLeastSignificantBits();
    }


    public String getTargetUid() {
        return mTargetUid;
    }

    public void setTargetUid(String targetUid) {
        mTargetUid = targetUid;
    }

    @Override
    public String getMsgId() {
        return String.valueOf(id);
    }

    @Override
    public IUser getFromUser() {
        // Without a sender, a new placeholder user with id 0 is built on each call, so callers
        // never get null.
        if (user == null) {
            return new DefaultUser("0", "一位不愿意透露姓名的用户", null);
        } else {
            return user;
        }
    }

    public void setUserInfo(IUser user) {
        this.user = user;
    }

    public void setMediaFilePath(String mediaFilePath) {
        this.mediaFilePath = mediaFilePath;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    @Override
    public String getProgress() {
        return progress;
    }

    @Override
    public List<GainMsgArticlesBean> getArticles() {
        return articles;
    }

    public void setArticles(List<GainMsgArticlesBean> articles) {
        this.articles = articles;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }

    @Override
    public String getTimeString() {
        return timeString;
    }

    @Override
    public String getTimeStringShort() {
        // Needs setTimeString first; the short form is derived from the stored string by
        // DateUtil.getHHmm.
        return DateUtil.getHHmm(timeString);
    }

    public void setType(int type) {
        // Values 0 through 12 inclusive are rejected; the constructor does not apply this check.
        if (type >= 0 && type <= 12) {
            throw new IllegalArgumentException("Message type should not take the value between 0 and 12");
        }
        this.type = type;
    }

    @Override
    public int getType() {
        return this.type;
    }

    @Override
    public MessageStatus getMessageStatus() {
        return mSendStatus;
    }

    @Override
    public String getText() {
        return this.text;
    }

    @Override
    public String getMediaFilePath() {
        return this.mediaFilePath;
    }

    /**
     * 发消息
     */
    public void post(final BaseApi.Callback callback) {
        // Type is compared with MessageType ordinals; a type matching neither SEND_TEXT nor
        // SEND_IMAGE sends nothing.
        if (type == MessageType.SEND_TEXT.ordinal()) {
            // Text goes out in one request, and its result reaches only the caller's callback, not
            // the status.
            NorderioApi.sendChatTextMsgList(callback, mTargetUid, text);
        } else if (type == MessageType.SEND_IMAGE.ordinal()) {
            // Images take two steps: upload the file, then send its file id and URL as the chat
            // message.
            FileApi.sendImageUploadByFilePath(new SimpleCallback() {
                @Override
                public void onLoading(long total, long current, int contentLength, Object tag) {
                    super.onLoading(total, current, contentLength, tag);
                    setStatus(MessageStatus.SEND_GOING);
                }

                @Override
                public void onStart(int what, Object tag) {
                    super.onStart(what, tag);
                    setStatus(MessageStatus.SEND_GOING);
                }

                @Override
                public void onFailure(HttpException e, String strMsg, int errCode, Object tag, String url, String filePath) {
                    super.onFailure(e, strMsg, errCode, tag, url, filePath);
                    setStatus(MessageStatus.SEND_FAILED);
                }

                @Override
                public void onSuccess(Object result, int what, Object tag) {
                    super.onSuccess(result, what, tag);
                    // The result is cast to UploadWineImageBean; a null bean or an unsuccessful
                    // one marks the message failed and skips the send.
                    UploadWineImageBean bean = (UploadWineImageBean) result;
                    if (bean != null) {
                        if (bean.isSuccess()) {
                            // The outer callback gets the send result; the message status stays as
                            // it was set during the upload.
                            NorderioApi.sendChatImageMsgList(callback, mTargetUid, bean.getFileid(), bean.getUrl());
                        } else {
                            setStatus(MessageStatus.SEND_FAILED);
                        }
                    } else {
                        setStatus(MessageStatus.SEND_FAILED);
                    }
                }
            }, mediaFilePath, null);
        }
    }

    public void setStatus(MessageStatus status) {
        // The status is stored before notifying, so a listener that reads getMessageStatus sees
        // the new value.
        mSendStatus = status;
        if (mStatusListener != null){
            mStatusListener.onChange(mSendStatus);
        }
    }

    @Override
    public void setStatusListener(IStatusListener listener) {
        mStatusListener = listener;
    }

    @Override
    public HashMap<String, String> getExtras() {
        return null;
    }
}
