/*
 * Lists app-wide event kinds. Each constant also carries mutable payload fields (location, unread
 * counts, user, image files, a square item, push text, account, avatar path) that the sender fills
 * and the receiver reads. Enum constants are single shared instances, so a payload set on a
 * constant stays attached to it for every later use of that constant until it is overwritten, and
 * two events of the same kind in flight share one set of fields.
 */
package com.norderio.utils;

import com.norderio.bean.AccountBean;
import com.norderio.bean.LocationInfoBean;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.bean.json.UserBean;
import com.norderio.bean.json.wine.UnReadMsgCountBean;

import java.io.File;
import java.util.ArrayList;

public enum AppMessageEvent {
    // region CMD
    COMPLETES_SHOW_RECOMMEND_ACTIVITY_POPUP,

    SHOW_RECOMMEND_ACTIVITY_POPUP,



    PUBLISH_A_SQUARE_MSG,

    PUBLISH_A_SQUARE_URL,

    DELETE_A_SQUARE_MSG_FROM_MINE,

    DELETE_A_SQUARE_MSG_FROM_SQUARE,

    REFRESH_USER_INFO,

    REFRESH_FOLLOW_LIST,

    REFRESH_USER_AVATAR,

    REFRESH_WANT_TO_DRINK_LIST,

    OPEN_PUSH,

    REFRESH_UNREAD_MSG,

    /** 定位成功 */
    ON_LOCATION_SUCCESS,

    ON_RESET_SEARCH_RESULT,

    ON_MARK_AS_READ,

    ON_LOCATION_FAILURE,

    ON_WIFI_OPEN,

    ON_WIFI_CLOSE,

    ON_LOGIN_SUCCESS,

    EXIT_WEB,

    /** 当tab2显示出来的时候刷新 */
    ON_TAB2_RESUME,

    USER_LOG_OUT,

    /** 搜索 */
    TEXT_SEARCH,

    /** adapter 状态变化 */
    NOTIFY_ADAPTER_CHANGE,

    /** 添加酒窖收藏 */
    ADD_CELLAR_COLLECT,

    /** 移除酒窖收藏 */
    REMOVE_CELLAR_COLLECT,

    /** 刷新发现tab上的数量 */
    REFRESH_TAB_PUB_COUNT,
    /** 刷新酒窖tab上的数量 */
    REFRESH_TAB_CELLAR_COUNT,
    /** 刷新搜索tab上的数量 */
    REFRESH_TAB_SEARCH_COUNT,

    /** 结束登录界面 */
    FINISH_LOGIN_ACTIVITY,

    /** 发送给Js 端口统计 */
    SEND_JS_STATISTICS,

    /**
     * The lone semicolon ends the constant list so that fields and accessors can follow.
     */
    ;
    // endregion

    private LocationInfoBean mLocationInfoBean;

    public LocationInfoBean getLocationInfoBean() {
        return mLocationInfoBean;
    }

    public void setLocationInfoBean(LocationInfoBean mLocationInfoBean) {
        this.mLocationInfoBean = mLocationInfoBean;
    }

    /**
     * Shared per constant like the other payload fields, so this holds whatever the last sender
     * stored, which may be null if nothing was set.
     */
    private UnReadMsgCountBean mUnReadMsgCountBean;

    public UnReadMsgCountBean getUnReadMsgCountBean() {
        return mUnReadMsgCountBean;
    }

    public void setUnReadMsgCountBean(UnReadMsgCountBean mUnReadMsgCountBean) {
        this.mUnReadMsgCountBean = mUnReadMsgCountBean;
    }

    private UserBean mUserBean;

    public UserBean getUserBean() {
        return mUserBean;
    }

    /**
     * This setter returns the constant itself, so the user can be attached and the event passed on
     * in one expression.
     */
    public AppMessageEvent setUserBean(UserBean userBean) {
        mUserBean = userBean;
        return this;
    }

    /** 广场头像 */
    private ArrayList<File> imgList;
    public ArrayList<File> getImgList() {
        return imgList;
    }
    /** 广场,需要更新的 */
    private SquareMsgListBean.SquareListBean mSquareListBean;

    public SquareMsgListBean.SquareListBean getSquareListBean() {
        return mSquareListBean;
    }

    public void setSquareListBean(SquareMsgListBean.SquareListBean mSquareListBean) {
        this.mSquareListBean = mSquareListBean;
    }

    public void setImgList(ArrayList<File> imgList) {
        this.imgList = imgList;

    }
    /** push 推送内容 */
    private String pushContent;
    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }


    private AccountBean accountBean;

    public AccountBean getAccountBean() {
        return accountBean;
    }

    public void setAccountBean(AccountBean accountBean) {
        this.accountBean = accountBean;
    }


    /**
     * A plain string path with no check in the shown code that a file exists there.
     */
    private String userAvatarPath;

    public String getUserAvatarPath() {
        return userAvatarPath;
    }

    public void setUserAvatarPath(String userAvatarPath) {
        this.userAvatarPath = userAvatarPath;
    }


}
