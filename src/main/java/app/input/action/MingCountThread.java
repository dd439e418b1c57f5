/*
 * Background thread that counts the words stored under the holder's category name, then passes the
 * count to a MingCountUpdateRunnable run on the UI thread, because views may only change there.
 */
package app.input.action;

import android.app.Activity;

import com.zaldanor.input.HUAWEI.Pages.OptMingKuActivity;

public class MingCountThread extends Thread {

    public final OptMingKuActivity.KuHolder task;

    public MingCountThread(OptMingKuActivity.KuHolder task, String threadName) {
        super(threadName);
        this.task = task;
    }

    @Override
    public void run() {
        int size = this.task.activity.dataManager.store.getWordsByKu(this.task.item.name).size();
        ((Activity) this.task.activity.context).runOnUiThread(new MingCountUpdateRunnable(this, size));
    }

}
