/*
 * Runnable that loads the to_roll animation and starts it on both star views of VipActivity. One
 * Animation object drives both views.
 */
package app.input.action;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zaldanor.input.HUAWEI.Pages.VipActivity;
import com.zaldanor.input.HUAWEI.R;

public final class VipAnimator implements Runnable {
    public final VipActivity activity;

    public VipAnimator(VipActivity vipActivity) {
        this.activity = vipActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VipActivity vipActivity = this.activity;
        Animation animation = AnimationUtils.loadAnimation(vipActivity.context, R.anim.to_roll);
        vipActivity.starOne.startAnimation(animation);
        vipActivity.starTwo.startAnimation(animation);
    }
}
