/*
 * Counts the words belonging to a library off the main thread. It then posts the count through
 * PhraseCountUpdater on the UI thread, since views must not be touched from here.
 */
package app.box.ui;

import app.data.model.KuEntry;

public class KuSubCountThread extends Thread {
    public final KuFragment.KuViewHolder holder;
    public final KuEntry ku;

    public KuSubCountThread(KuFragment.KuViewHolder holder, String name, KuEntry ku) {
        super(name);
        this.holder = holder;
        this.ku = ku;
    }

    @Override
    public void run() {
        // 查询词条数量
        int num = holder.owner.dataManager.store.getWordsByKu(ku.name).size();

        // 回到主线程更新 UI
        holder.owner.activity.runOnUiThread(new PhraseCountUpdater(this, ku, num));
    }
}
