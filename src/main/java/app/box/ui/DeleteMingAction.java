/*
 * Runs once the user confirms deleting a ming box. open removes all rows for that box name from
 * ming_biao and ming_data_biao, then takes the entry out of the fragment's list at the stored
 * position, reports one removed item to the adapter and updates the count header, ending with a
 * success toast.
 */
package app.box.ui;

import app.data.db.MingDao;
import app.data.model.MingEntry;
import app.membership.ConfirmAction;
import app.util.UiUtils;

public final class DeleteMingAction implements ConfirmAction {
    public final MingBoxFragment.MingBoxHolder owner;
    public final MingEntry box;
    public final int position;

    public DeleteMingAction(MingBoxFragment.MingBoxHolder owner, MingEntry box, int position) {
        this.owner = owner;
        this.box = box;
        this.position = position;
    }

    @Override
    public final void open() {

        MingBoxFragment.MingBoxHolder mingBoxHolder = owner;

        MingEntry box = this.box;
        int position = this.position;
        MingDao mingDao = mingBoxHolder.fragment.dataManager.mingStore;
        String boxName = box.name;
        mingDao.db.delete("ming_biao", "box = ?", boxName);
        mingDao.db.delete("ming_data_biao", "box = ?", boxName);

        // position must be the row's current index, since it is used for both the list removal and
        // the adapter notification.
        mingBoxHolder.fragment.boxes.remove(position);
        mingBoxHolder.fragment.adapter.notifyItemRangeRemoved(position, 1);
        mingBoxHolder.fragment.headSub.setText(mingBoxHolder.fragment.boxes.size() + "个");

        UiUtils.toast("删除成功", mingBoxHolder.fragment.activity);
    }
}
