/*
 * Click handler that saves the edited word. It checks the values, requires membership, then joins
 * all values into newline-separated text and returns it with the row position under result code 5.
 */
package app.input.action;

import android.content.Intent;
import android.view.View;

import com.zaldanor.input.HUAWEI.Pages.EditWordActivity;

import java.util.Iterator;

import app.util.AppUtils;
import app.util.UiUtils;

public final class SaveEditWordListener implements View.OnClickListener {
    public final EditWordActivity activity;
    public SaveEditWordListener(EditWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String text = "";
        EditWordActivity editWordActivity = this.activity;
        int size = editWordActivity.values.size();
        int count;
        // One empty value means nothing was entered, and an empty last value means the newest row
        // is unfinished. Either case only shows a toast and the screen stays open.
        if (size == 1 && editWordActivity.values.get(0).length() == 0) {
            UiUtils.toast("输入为空", editWordActivity.context);
        } else if (editWordActivity.values.get(size - 1).length() == 0) {
            UiUtils.toast("最后一条短语还没有输入……", editWordActivity.context);
        } else if (!editWordActivity.store.manager.isMember()) {
            UiUtils.showVipDialog(editWordActivity.context, "编辑短语是会员功能。");
        } else {
            count = 0;

            // count runs from 1 to size, and a newline follows every value except the last, so
            // values a, b and c give "a\nb\nc".
            for (Iterator iterator = editWordActivity.values.iterator(); iterator.hasNext(); ) {
                String value = (String) iterator.next();
                ++count;
                text = AppUtils.concat(text, value);
                if (count < size) {
                    text = AppUtils.concat(text, "\n");
                }
            }

            // The caller reads the joined text under "word" and the edited item's index under
            // "position".
            Intent intent = new Intent();
            intent.putExtra("word", text);
            intent.putExtra("position", editWordActivity.position);
            editWordActivity.setResult(5, intent);
            editWordActivity.finish();
        }

    }

}
