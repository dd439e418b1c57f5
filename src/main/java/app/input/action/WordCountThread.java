/*
 * Background thread that makes two counts for one category: all words stored under it, and how
 * many of the current MingActivity's picked words belong to it. Both numbers are handed to a
 * SelectCountTask run on the UI thread, so the store is read off the UI thread and views change
 * only on it.
 */
package app.input.action;

import android.app.Activity;

import com.zaldanor.input.HUAWEI.Pages.MingActivity;

import java.util.Iterator;

import app.data.model.KuEntry;
import app.data.model.WordEntry;

public class WordCountThread extends Thread {

    public final MingActivity.MingWordHolder task;

    public final KuEntry wordItem;

    public WordCountThread(MingActivity.MingWordHolder task, String threadName, KuEntry wordItem) {
        super(threadName);
        this.task = task;
        this.wordItem = wordItem;
    }

    @Override
    public void run() {
        int size = this.task.activity.dataManager.store.getWordsByKu(this.wordItem.name).size();
        int count = 0;
        MingActivity activity = this.task.activity;
        Iterator<WordEntry> iterator = activity.dataManager.mingStore.getWordsForMing(activity.name).iterator();
        while (iterator.hasNext()) {
            WordEntry entry = iterator.next();
            // Picked words are matched on ku alone. For example, five picked words of which two
            // have this category's name give count 2.
            if (entry.ku.equals(this.wordItem.name)) {
                ++count;
            }
        }
        ((Activity) this.task.activity.context).runOnUiThread(new SelectCountTask(this, this.wordItem, size, count));
    }

}
