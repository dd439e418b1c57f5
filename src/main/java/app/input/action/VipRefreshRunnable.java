/*
 * Retry loop for the price query. While refreshing is false, it calls loadProductInfo and posts a
 * new copy after 2000 ms. VipPriceSuccessListener sets the flag and ends the loop; the failure
 * listener leaves it unset, so failed queries keep retrying.
 */
package app.input.action;

import android.os.Handler;

import com.zaldanor.input.HUAWEI.Pages.VipActivity;

public final class VipRefreshRunnable implements Runnable {
    public final VipActivity activity;

    public VipRefreshRunnable(VipActivity vipActivity) {
        this.activity = vipActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VipActivity vipActivity = this.activity;

        if (!vipActivity.refreshing) {
            vipActivity.loadProductInfo();
            new Handler().postDelayed(
                    new VipRefreshRunnable(vipActivity),
                    2000);
        }
    }
}
