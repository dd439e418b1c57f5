/*
 * Click handler that opens OptMangKuActivity for the current group. It passes the group name under
 * "mang" and starts it for request code 41; code 40 is used when a single library row is opened.
 */
package app.input.action;

import android.content.Intent;
import android.view.View;

import com.zaldanor.input.HUAWEI.Pages.MangActivity;
import com.zaldanor.input.HUAWEI.Pages.OptMangKuActivity;

public final class MangOpenKuListener implements View.OnClickListener {
    public final MangActivity activity;

    public MangOpenKuListener(MangActivity mangActivity) {
        this.activity = mangActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MangActivity mangActivity = this.activity;
        Intent intent = new Intent(mangActivity.context, OptMangKuActivity.class);
        intent.putExtra("mang", mangActivity.name);
        mangActivity.startActivityForResult(intent, 41);
    }
}
