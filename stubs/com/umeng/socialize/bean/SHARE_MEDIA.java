// Stand-in for UMeng share's SHARE_MEDIA (com.umeng.socialize), a service that is not rebuilt: the
// platforms the code shares to and signs in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, SINA, WEIXIN, WEIXIN_CIRCLE
}
