// Stand-in for China Mobile one-tap sign-in's TokenListener (com.cmic.sso.sdk), a service that is
// not rebuilt: each AuthnHelper call answers here with its request code and a JSON reply.
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(int requestCode, JSONObject reply);
}
