/*
 * Background worker for one row of the word box list. It reads the box's 词库 from the fragment's
 * data manager, then passes the holder, the box and the count to a BoxCountRunnable on the UI
 * thread. Each run reads the store again.
 */
package app.box.ui;

import app.data.model.BoxEntry;

/**
 * Counts a box's 词库 off the UI thread, then hands the number back to the UI thread.
 */
public class BoxCountThread extends Thread {
    public final WordBoxFragment.WordBoxHolder holder;
    public final BoxEntry box;

    public BoxCountThread(WordBoxFragment.WordBoxHolder holder, String name, BoxEntry box) {
        super(name);
        this.holder = holder;
        this.box = box;
    }

    @Override
    public void run() {
        // The store lookup is by box name, so it relies on names being unique.
        final int wordCount = holder.fragment.dataManager.boxStore.getKuForBox(box.name).size();
        // Views may only be touched on the UI thread, so the result is posted through
        // runOnUiThread.
        holder.fragment.activity.runOnUiThread(new BoxCountRunnable(this, box, wordCount));
    }
}
