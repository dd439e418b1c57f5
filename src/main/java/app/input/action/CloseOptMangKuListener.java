/*
 * Click handler that closes OptMangKuActivity. It sets result code 5 with an empty intent first,
 * but only when the activity's changed flag shows a pick was made.
 */
package app.input.action;

import android.content.Intent;
import android.view.View;

import com.zaldanor.input.HUAWEI.Pages.OptMangKuActivity;

public final class CloseOptMangKuListener implements View.OnClickListener {
    public final OptMangKuActivity activity;
    public CloseOptMangKuListener(OptMangKuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OptMangKuActivity optMangKuActivity = this.activity;
        // With no change no result is set, so the caller gets the default canceled result and can
        // skip reloading.
        if (optMangKuActivity.changed) {
            optMangKuActivity.setResult(5, new Intent());
        }
        optMangKuActivity.finish();
    }

}
