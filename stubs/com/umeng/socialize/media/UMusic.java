// Stand-in for UMeng share's UMusic (com.umeng.socialize.media), a service that is not rebuilt: a
// shared music track. The code only names the type (UMengShareUtil.withMedia).
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {
}
