/*
 * Success path of the purchase-intent request. If the returned Status carries a resolution, it
 * launches the payment screen from VipActivity with request code 788, so the outcome arrives in
 * the activity's result callback. Without a resolution, nothing happens.
 */
package app.input.action;

import android.app.Activity;
import android.content.IntentSender;

import com.zaldanor.input.HUAWEI.Pages.VipActivity;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.support.api.client.Status;

public final class VipPurchaseResultListener implements OnSuccessListener {
    public final VipActivity activity;

    public VipPurchaseResultListener(VipActivity vipActivity) {
        this.activity = vipActivity;
    }

    @Override // com.huawei.hmf.tasks.OnSuccessListener
    public final void onSuccess(Object resultObj) {
        VipActivity vipActivity = this.activity;
        PurchaseIntentResult result = (PurchaseIntentResult) resultObj;
        Status status = result.getStatus();
        if (status.hasResolution()) {
            try {
                // The context is cast to Activity because starting the intent for a result needs
                // one. If sending fails, the exception is dropped and the user sees nothing.
                status.startResolutionForResult(
                        (Activity) vipActivity.context,
                        788);
            } catch (IntentSender.SendIntentException ignored) {
            }
        }
    }
}
