/*
 * Runnable that prepares the word editing screen: it always adds one edit row, and if the activity
 * holds a word it fills the rows from that word.
 */
package app.input.action;

import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.Pages.EditWordActivity;

public final class LoadEditWordRunnable implements Runnable {
    public final EditWordActivity activity;
    public LoadEditWordRunnable(EditWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        EditWordActivity editWordActivity = this.activity;
        editWordActivity.addEditRow();
        if (editWordActivity.word != null) {
            try {
                editWordActivity.fillEditRows();
            } catch (Exception ex) {
                UiUtils.toast("短语读取失败", editWordActivity.context);
                editWordActivity.finish();
            }
        }

    }

}
