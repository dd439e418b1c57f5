/*
 * Runs once the user confirms deleting a word library. open deletes every row tagged with the
 * library name from the library table, the word table and both box data tables, then removes the
 * entry from the fragment's list, notifies the adapter and updates the count header before a
 * success toast.
 */
package app.box.ui;

import app.data.db.KuDao;
import app.data.model.KuEntry;
import app.membership.ConfirmAction;
import app.util.UiUtils;

public final class DeleteKuAction implements ConfirmAction {
    public final KuFragment.KuViewHolder owner;
    public final KuEntry item;
    public final int position;

    public DeleteKuAction(KuFragment.KuViewHolder owner, KuEntry item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void open() {

        KuFragment.KuViewHolder viewHolder = owner;

        KuEntry item = this.item;
        int position = this.position;
        KuDao kuDao = viewHolder.owner.dataManager.kuStore;
        String di = item.name;
        kuDao.db.delete("ku_biao", "ku = ?", di);
        kuDao.db.delete("word_biao", "ku = ?", di);
        // Rows in the two box data tables that refer to this library are removed as well, not only
        // the library and its words.
        kuDao.db.delete("mang_data_biao", "ku = ?", di);
        kuDao.db.delete("ming_data_biao", "ku = ?", di);

        viewHolder.owner.kuList.remove(position);
        viewHolder.owner.adapter.notifyItemRangeRemoved(position, 1);
        viewHolder.owner.headSubtitle.setText(viewHolder.owner.kuList.size() + "个");


        UiUtils.toast("删除成功", viewHolder.owner.activity);
    }
}
