/*
 * Adapts three strings to the IUser interface: the constructor stores them in final fields and
 * each getter returns one unchanged, so an instance never changes after it is created.
 */
package com.norderio.chat.models;

import cn.jiguang.imui.commons.models.IUser;

/**
 * A chat sender given by its id, nick name and avatar path.
 */
public class DefaultUser implements IUser {

    private final String id;
    private final String nickName;
    private final String avatarPath;

    /**
     * There are no null checks; a null argument is later returned as null.
     */
    public DefaultUser(String id, String nickName, String avatarPath) {
        this.id = id;
        this.nickName = nickName;
        this.avatarPath = avatarPath;
    }

    @Override
    public String getUserInfoId() {
        return id;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    @Override
    public String getAvatarPath() {
        return avatarPath;
    }
}
