/*
 * Buy-button handler that shows the purchase spinner and builds a Huawei IAP purchase-intent
 * request for product "input_1y". It registers VipPurchaseResultListener to launch the payment
 * screen on success. Failures go to the shared VipEmptyFailureListener.
 */
package app.input.action;

import android.view.View;

import com.zaldanor.input.HUAWEI.Pages.VipActivity;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;

public final class VipBuyClickListener implements View.OnClickListener {
    public final VipActivity activity;

    public VipBuyClickListener(VipActivity vipActivity) {
        this.activity = vipActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VipActivity vipActivity = this.activity;
        vipActivity.buyProgress.setVisibility(View.VISIBLE);

        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(
                "input_1y");
        // This price type marks the product as a subscription, matching the renewal terms shown by
        // VipAgreementListener.
        req.setPriceType(IapClient.PriceType.IN_APP_SUBSCRIPTION);
        req.setDeveloperPayload(
                "buy");

        Task<PurchaseIntentResult> createTask =
                Iap.getIapClient(vipActivity.context)
                        .createPurchaseIntent(req);

        VipPurchaseResultListener resultListener =
                new VipPurchaseResultListener(vipActivity);

        // addOnSuccessListener returns the task, so the failure listener below is attached to the
        // same request.
        Task<PurchaseIntentResult> successTask =
                createTask.addOnSuccessListener(resultListener);

        VipEmptyFailureListener failureListener =
                VipEmptyFailureListener.INSTANCE;

        // The failure listener does nothing, so a failed request leaves the page without any
        // message.
        successTask.addOnFailureListener(failureListener);
    }
}
