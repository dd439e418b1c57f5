/*
 * Click handler that closes OptMingKuActivity. It sets result code 5 with an empty intent first,
 * but only when the activity's changed flag shows a pick was made.
 */
package app.input.action;

import android.content.Intent;
import android.view.View;

import com.zaldanor.input.HUAWEI.Pages.OptMingKuActivity;

public final class CloseOptMingKuListener implements View.OnClickListener {
    public final OptMingKuActivity activity;
    public CloseOptMingKuListener(OptMingKuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OptMingKuActivity optMingKuActivity = this.activity;
        // With no change no result is set, so the caller gets the default canceled result and can
        // skip reloading.
        if (optMingKuActivity.changed) {
            optMingKuActivity.setResult(5, new Intent());
        }
        optMingKuActivity.finish();
    }

}
