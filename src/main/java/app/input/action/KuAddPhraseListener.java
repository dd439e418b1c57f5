/*
 * Click handler that opens EditWordActivity to add a phrase to the library shown in KuActivity. It
 * passes a title, a prompt naming the library, a position and an icon, then starts the editor for
 * a result with request code 20.
 */
package app.input.action;

import android.content.Intent;
import android.view.View;

import com.zaldanor.input.HUAWEI.Pages.EditWordActivity;
import com.zaldanor.input.HUAWEI.Pages.KuActivity;
import com.zaldanor.input.HUAWEI.R;

public final class KuAddPhraseListener implements View.OnClickListener {
    public final KuActivity activity;

    public KuAddPhraseListener(KuActivity kuActivity) {
        this.activity = kuActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        KuActivity kuActivity = this.activity;
        Intent intent = new Intent(kuActivity.context, EditWordActivity.class);
        intent.putExtra("title", "添加短语");

        String showText = "在[" + kuActivity.kuName + "]中添加短语：";
        intent.putExtra("show_text", showText);

        // The edit path sends the row's real index under request code 21; this path sends -1
        // instead.
        intent.putExtra("position", -1);

        int ico = R.drawable.ic_baseline_title_new;
        intent.putExtra("ico", ico);

        kuActivity.startActivityForResult(intent, 20);
    }
}
