/*
 * Background counter for one row of the mang 词库 options list. It counts the words stored under the
 * holder's word name, then posts the number to a MangCountUpdateRunnable through the activity's
 * context. That context must be an Activity, or the cast throws.
 */
package app.input.action;

import android.app.Activity;

import com.zaldanor.input.HUAWEI.Pages.OptMangKuActivity;

/**
 * Looks up the ku's word count off the UI thread, then posts it back to the UI thread.
 */
public class OptMangKuCountThread extends Thread {

    public final OptMangKuActivity.OptMangKuHolder task;

    public OptMangKuCountThread(OptMangKuActivity.OptMangKuHolder task, String threadName) {
        super(threadName);
        this.task = task;
    }

    @Override
    public void run() {
        int size = this.task.activity.dataManager.store.getWordsByKu(this.task.word.name).size();
        ((Activity) this.task.activity.context).runOnUiThread(new MangCountUpdateRunnable(this, size));
    }

}
