/*
 * Drives vertical drag reordering of the 明盒 rows in MingBoxFragment, with swiping turned off.
 * onMove swaps two entries in the fragment's boxes list. onMoved then refreshes the adapter and
 * stores the new order by swapping the names of the two ming_biao rows. Raising a card and
 * vibrating mark the start of a drag, and lowering the card marks the release.
 */
package app.box.ui;

import android.os.VibrationEffect;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.data.db.MingDao;
import app.data.model.MingEntry;
import app.util.UiUtils;

import java.util.Collections;

public class MingDragCallback extends ItemTouchHelper.Callback {
    public final MingBoxFragment fragment;
    // 现在被选中的卡片
    public RecyclerView.ViewHolder selectedHolder;

    public MingDragCallback(MingBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder vh) {
        // The 0 for swipe flags means onSwiped is never triggered.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder s, RecyclerView.ViewHolder t) {
        // 更新数据
        Collections.swap(fragment.boxes, s.getAdapterPosition(), t.getAdapterPosition());
        return true;
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        // Example: A with id 1 sits at 0 and B with id 2 sits at 1. A is dragged down, so the list
        // becomes [B, A], from is 0 and to is 1, fromId is 2 and toId is 1. Row 2 is renamed A and
        // row 1 is renamed B. B then takes id 1 and A takes id 2, which matches the table.
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();

        fragment.adapter.notifyItemMoved(from, to);
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        // 更新排序
        // 暂且就在拖动中进行更新数据
        MingDao db = fragment.dataManager.mingStore;
        int fromId = fragment.boxes.get(from).id;
        int toId = fragment.boxes.get(to).id;
        try {
            // If either id has no row, get(0) throws and is caught. The database and ids then stay
            // as they were, while the list keeps the swap.
            MingEntry fromEntry = db.db.queryMing("_id = " + fromId).get(0);
            MingEntry toEntry = db.db.queryMing("_id = " + toId).get(0);
            // The two rows keep their ids but exchange their "box" names, which is how the new
            // order is stored; the two entries then exchange their ids to match.
            db.db.updateColumn("ming_biao", fromId, "box", toEntry.name);
            db.db.updateColumn("ming_biao", toId, "box", fromEntry.name);
            fragment.boxes.get(from).id = toId;
            fragment.boxes.get(to).id = fromId;
        } catch (Exception e) {}
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder selected, int actionState) {
        // selected is non-null while a drag is picked up. It becomes null on release, and then the
        // holder saved earlier is lowered.
        if (selected != null) {
            // 传进来的这个 holder 是被选中的那个
            selectedHolder = selected;
            // 突出显示它
            UiUtils.animateElevation(selectedHolder.itemView, 1.0f, 8.0f);
            // 并震动提示
            fragment.activity.vibrator.vibrate(VibrationEffect.createOneShot(100L, VibrationEffect.DEFAULT_AMPLITUDE));

        } else if (selectedHolder != null) {
            // This runs only if some card was picked up before. It lowers that card back from 8 to
            // 1.
            UiUtils.animateElevation(selectedHolder.itemView, 8.0f, 1.0f);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {}
}
