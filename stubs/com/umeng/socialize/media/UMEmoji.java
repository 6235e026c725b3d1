// Stand-in for UMeng share's UMEmoji (com.umeng.socialize.media), a service that is not rebuilt: a
// shared emoji. The code only names the type (UMengShareUtil.withMedia).
package com.umeng.socialize.media;

public class UMEmoji extends BaseMediaObject {
}
