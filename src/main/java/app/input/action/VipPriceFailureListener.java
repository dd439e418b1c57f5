/*
 * Failure path of the price query. It hides the secondary spinner and shows a price-fetch failure
 * toast, adding the IAP status code when the exception is an IapApiException.
 */
package app.input.action;

import android.view.View;

import app.util.AppUtils;
import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.Pages.VipActivity;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hms.iap.IapApiException;

public final class VipPriceFailureListener implements OnFailureListener {
    public final VipActivity activity;

    public VipPriceFailureListener(VipActivity vipActivity) {
        this.activity = vipActivity;
    }

    @Override // com.huawei.hmf.tasks.OnFailureListener
    public final void onFailure(Exception e) {
        VipActivity vipActivity = this.activity;
        // INVISIBLE, so the spinner keeps its layout space.
        vipActivity.progressSecondary.setVisibility(View.INVISIBLE);

        if (e instanceof IapApiException) {
            // Only IapApiException carries a status code; the code is joined to the message after
            // its trailing space.
            int i = ((IapApiException) e).getStatusCode();
            String message = AppUtils.concatInt("价格获取失败 ", i);
            UiUtils.toast(message, vipActivity.context);
        } else {
            UiUtils.toast("价格获取失败", vipActivity.context);
        }
    }
}
