/*
 * Background half of the ming box count. It looks up, by box name, the 词库 linked to the box in the
 * ming store, and posts the size through runOnUiThread, because only the UI thread may update the
 * row.
 */
package app.box.ui;

import app.data.model.MingEntry;

public class MingBoxCountThread extends Thread {
    public final MingBoxFragment.MingBoxHolder owner;
    public final MingEntry box;

    public MingBoxCountThread(MingBoxFragment.MingBoxHolder owner, String threadName, MingEntry box) {
        super(threadName);
        this.owner = owner;
        this.box = box;
    }

    @Override
    public void run() {
        int count = owner.fragment.dataManager.mingStore.getKuForMing(box.name).size();
        owner.fragment.activity.runOnUiThread(new MingBoxCountRunnable(this, box, count));
    }
}
