/*
 * Self-rescheduling poll. While VipActivity.purchasing is false, it calls refreshMembership and
 * posts a new copy to run again after 2500 ms on a Handler for the current thread's looper. Once
 * VipMembershipCallback sets the flag, the chain stops.
 */
package app.input.action;

import android.os.Handler;

import com.zaldanor.input.HUAWEI.Pages.VipActivity;

public final class VipPollRunnable implements Runnable {
    public final VipActivity activity;

    public VipPollRunnable(VipActivity vipActivity) {
        this.activity = vipActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VipActivity vipActivity = this.activity;
        if (!vipActivity.purchasing) {
            vipActivity.refreshMembership();
            new Handler().postDelayed(new VipPollRunnable(vipActivity),
                    2500);
        }
    }
}
