/*
 * Lets the user reorder the library list by vertical drag through ItemTouchHelper. onMove swaps
 * kuList entries while the finger moves. onMoved notifies the adapter and then writes the exchange
 * to ku_biao. onSelectedChanged raises and vibrates the picked row, and it lowers the remembered
 * holder when the drag ends.
 */
package app.box.ui;

import android.os.VibrationEffect;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.data.db.KuDao;
import app.data.model.KuEntry;
import app.util.UiUtils;

import java.util.Collections;

/**
 * Drag-to-reorder for the ku list. Each move swaps kuList entries, and the drop handler also swaps
 * the ku names of the two rows in ku_biao and then the ids of the two entries, so that each entry
 * keeps the id of the row that holds its name.
 */
public class KuDragCallback extends ItemTouchHelper.Callback {
    public final KuFragment fragment;
    public RecyclerView.ViewHolder selectedHolder = null;
    public KuDragCallback(KuFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * No swipe directions are given, so onSwiped stays empty.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 上下拖动
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder1, RecyclerView.ViewHolder viewHolder2) {
        int from = viewHolder1.getAdapterPosition();
        int to = viewHolder2.getAdapterPosition();
        // Returning true for every pair lets ItemTouchHelper follow with onMoved. Dragging row 0
        // onto row 1 swaps kuList[0] and kuList[1].
        Collections.swap(this.fragment.kuList, from, to);
        return true;
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder viewHolder1, int toPos, int x, int y) {
        // These positions are taken before notifyItemMoved runs.
        int from = viewHolder.getAdapterPosition();
        int to = viewHolder1.getAdapterPosition();
        this.fragment.adapter.notifyItemMoved(from, to);
        super.onMoved(recyclerView, viewHolder, fromPos, viewHolder1, toPos, x, y);
        KuDao dd = this.fragment.dataManager.kuStore;
        int fromId = this.fragment.kuList.get(from).id;
        int toId = this.fragment.kuList.get(to).id;
        try {
            // A missing row makes get(0) throw, and the catch then leaves ku_biao and both ids
            // untouched even though kuList is already reordered.
            KuEntry fromKu = dd.db.queryKu("_id = " + fromId).get(0);
            KuEntry toKu = dd.db.queryKu("_id = " + toId).get(0);
            String fromName = fromKu.name;
            String toName = toKu.name;
            // Example: rows 3 "A" and 5 "B" become 3 "B" and 5 "A", and the entries swap ids 3 and
            // 5.
            dd.db.updateColumn("ku_biao",fromId,"ku",toName);
            dd.db.updateColumn("ku_biao",toId,"ku",fromName);
            this.fragment.kuList.get(from).id = toId;
            this.fragment.kuList.get(to).id = fromId;
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // viewHolder is non-null on pickup and null on release. Pickup animates elevation from 1
        // to 8 and vibrates for 100 ms, and release animates back from 8 to 1.
        if (viewHolder != null) {
            this.selectedHolder = viewHolder;
            UiUtils.animateElevation(viewHolder.itemView,
                    1.0F, 8.0F);
            this.fragment.activity.vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else if (this.selectedHolder != null) {
            UiUtils.animateElevation(this.selectedHolder.itemView,
                    8.0F, 1.0F);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {}
}
