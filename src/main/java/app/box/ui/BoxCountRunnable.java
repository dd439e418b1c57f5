/*
 * Runnable that stores a computed count on a box entry and shows that number in the owner holder's
 * subtitle label; because it sets view text, run must execute on the UI thread.
 */
package app.box.ui;

import app.data.model.BoxEntry;

public final class BoxCountRunnable implements Runnable {
    public final BoxCountThread owner;
    public final BoxEntry box;
    public final int count;

    public BoxCountRunnable(BoxCountThread owner, BoxEntry box, int count) {
        this.owner = owner;
        this.box = box;
        this.count = count;
    }

    @Override
    public final void run() {

        BoxCountThread wordCountLoader = owner;

        BoxEntry box = this.box;
        int count = this.count;
        box.count = count;
        wordCountLoader.holder.subView.setText("含" + count + "个词库");
    }
}
