// Stand-in for China Mobile one-tap sign-in's AuthThemeConfig (com.cmic.sso.sdk), a service that is
// not rebuilt: the look of the SDK's sign-in screen, which the stand-in does not show.
package com.cmic.sso.sdk;

public class AuthThemeConfig {

    public static class Builder {

        public Builder setStatusBar(int color, boolean lightText) {
            return this;
        }

        public AuthThemeConfig build() {
            return new AuthThemeConfig();
        }
    }
}
