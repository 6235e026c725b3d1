// Stand-in for China Mobile MM billing's Purchase_ (mm.purchasesdk), a service that is not rebuilt:
// nothing can be bought, so every order answers unpaid (onBillingFinish with code UNPAID).
package mm.purchasesdk;

import android.app.Activity;

import java.util.HashMap;

public class Purchase_ {

    public static final String UNPAID = "unpaid";

    public void order(Activity activity, String payCode, String tradeId, OnPurchaseListener listener) {
        listener.onBillingFinish(UNPAID, new HashMap<String, String>());
    }

    public static String getReason(String code) {
        return UNPAID.equals(code) ? "not paid: MM billing is not available" : "code " + code;
    }
}
