// Stand-in for China Mobile MM billing's OnPurchaseListener (mm.purchasesdk), a service that is not
// rebuilt: the steps and outcome of Purchase_ calls.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
    void onBeforeApply();

    void onAfterApply();

    void onBeforeDownload();

    void onAfterDownload();

    void onQueryFinish(String code, HashMap<String, Object> result);

    void onBillingFinish(String code, HashMap<String, String> result);

    void onUnsubscribeFinish(String code);

    void onInitFinish(String code);
}
