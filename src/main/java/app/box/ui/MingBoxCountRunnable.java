/*
 * UI-thread half of the ming box count. MingBoxCountThread computes the count in the background
 * and posts this runnable, which stores the count on the entry and shows it in the row's subtitle.
 */
package app.box.ui;

import app.data.model.MingEntry;

public final class MingBoxCountRunnable implements Runnable {
    public final MingBoxCountThread owner;
    public final MingEntry box;
    public final int count;

    public MingBoxCountRunnable(MingBoxCountThread owner, MingEntry box, int count) {
        this.owner = owner;
        this.box = box;
        this.count = count;
    }

    @Override
    public final void run() {

        MingBoxCountThread wordCountThread = owner;

        MingEntry box = this.box;
        int count = this.count;
        box.count = count;
        // For example, a count of 3 shows "含3个词库".
        wordCountThread.owner.subView.setText("含" + count + "个词库");
    }
}
