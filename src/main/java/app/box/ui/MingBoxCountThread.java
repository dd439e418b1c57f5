package app.box.ui;

import app.data.model.MingEntry;

import java.util.ArrayList;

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
        int count = ((ArrayList<?>) owner.fragment.dataManager.mingStore.getKuForMing(box.name)).size();
        owner.fragment.activity.runOnUiThread(new MingBoxCountRunnable(this, box, count));
    }
}
