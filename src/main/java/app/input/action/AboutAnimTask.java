/*
 * Runnable that loads the to_roll animation with the activity's context and starts it on the
 * activity's sunIcon; because it touches a view, it must run on the UI thread.
 */
package app.input.action;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zaldanor.input.HUAWEI.Pages.AboutActivity;
import com.zaldanor.input.HUAWEI.R;

public final class AboutAnimTask implements Runnable {

    public final AboutActivity activity;

    @Override
    public final void run() {
        AboutActivity aboutActivity = this.activity;
        Animation rollAnimation = AnimationUtils.loadAnimation(aboutActivity.context, R.anim.to_roll);
        aboutActivity.sunIcon.startAnimation(rollAnimation);
    }

    public AboutAnimTask(AboutActivity activity) {
        this.activity = activity;
    }
}
