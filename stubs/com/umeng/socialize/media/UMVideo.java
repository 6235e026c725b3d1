// Stand-in for UMeng share's UMVideo (com.umeng.socialize.media), a service that is not rebuilt: a
// shared video. The code only names the type (UMengShareUtil.withMedia).
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {
}
