// Stand-in for China Mobile MM billing's Purchase_ (mm.purchasesdk), a service that is not rebuilt:
// init finishes set up (onInitFinish with INIT_OK, the code CMPayInitListener takes as success), but
// nothing can be bought, so every order answers unpaid (onBillingFinish with code UNPAID).
package mm.purchasesdk;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

public class Purchase_ {

    public static final String UNPAID = "unpaid";

    /** A finished init: billing is set up, nothing is bought. */
    static final String INIT_OK = "1010000";

    private static Purchase_ instance;

    public static synchronized Purchase_ getInstance() {
        if (instance == null) instance = new Purchase_();
        return instance;
    }

    public void setAppInfo(String appId, String appKey) {
    }

    public void init(Context context, OnPurchaseListener listener) {
        listener.onInitFinish(INIT_OK);
    }

    public void order(Activity activity, String payCode, String tradeId, OnPurchaseListener listener) {
        listener.onBillingFinish(UNPAID, new HashMap<String, String>());
    }

    public static String getReason(String code) {
        return UNPAID.equals(code) ? "not paid: MM billing is not available" : "code " + code;
    }
}
