/*
 * Click handler that opens OptMingKuActivity for the current MingActivity. It passes the
 * activity's name under the "ming" extra and waits for a result with request code 41.
 */
package app.input.action;

import android.content.Intent;
import android.view.View;

import com.zaldanor.input.HUAWEI.Pages.MingActivity;
import com.zaldanor.input.HUAWEI.Pages.OptMingKuActivity;

import java.util.Objects;

public final class OpenOptMingKuListener implements View.OnClickListener {
    public final MingActivity activity;

    public OpenOptMingKuListener(MingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MingActivity ming = activity;
        // Throws NullPointerException at once if no activity was given, before any intent is
        // built.
        Objects.requireNonNull(ming);
        Intent intent = new Intent(ming.context, OptMingKuActivity.class);
        intent.putExtra("ming", ming.name);
        ming.startActivityForResult(intent, 41);
    }

}
