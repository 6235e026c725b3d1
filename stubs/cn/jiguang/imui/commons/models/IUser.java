// Stand-in for Aurora IMUI's IUser (cn.jiguang.imui.commons.models), which no registry serves: the
// sender of a chat message, as the app's user beans implement it.
package cn.jiguang.imui.commons.models;

public interface IUser {

    String getUserInfoId();

    String getNickName();

    String getAvatarPath();
}
