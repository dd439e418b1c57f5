/*
 * Runs after the user confirms deleting a box. open removes every row for that box name from both
 * box tables, then drops the entry from the fragment's list, tells the adapter one item went away
 * and refreshes the count header before a success toast.
 */
package app.box.ui;

import app.data.db.BoxDao;
import app.data.model.BoxEntry;
import app.membership.ConfirmAction;
import app.util.UiUtils;

public final class DeleteBoxAction implements ConfirmAction {
    public final WordBoxFragment.WordBoxHolder owner;
    public final BoxEntry box;
    public final int position;

    public DeleteBoxAction(WordBoxFragment.WordBoxHolder owner, BoxEntry box, int position) {
        this.owner = owner;
        this.box = box;
        this.position = position;
    }

    @Override
    public final void open() {

        WordBoxFragment.WordBoxHolder wordBoxHolder = owner;

        BoxEntry box = this.box;
        int position = this.position;
        BoxDao boxDao = wordBoxHolder.fragment.dataManager.boxStore;
        String boxName = box.name;
        // Rows in both tables are matched by box name alone.
        boxDao.db.delete("mang_biao", "box = ?", boxName);
        boxDao.db.delete("mang_data_biao", "box = ?", boxName);

        // The position captured when the dialog was built indexes both the list and the adapter;
        // the header then shows the new size, e.g. 5 boxes become 4个.
        wordBoxHolder.fragment.boxes.remove(position);
        wordBoxHolder.fragment.adapter.notifyItemRangeRemoved(position, 1);
        wordBoxHolder.fragment.headSub.setText(wordBoxHolder.fragment.boxes.size() + "个");

        UiUtils.toast("删除成功", wordBoxHolder.fragment.activity);
    }

}
