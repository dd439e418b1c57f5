package app.box.ui;

import android.os.VibrationEffect;

import androidx.recyclerview.widget.RecyclerView;

import app.data.db.BoxDao;
import app.data.model.BoxEntry;
import app.util.AppUtils;

import java.util.Collections;

/**
 * Drag-to-reorder for boxes. Each move swaps entries in boxes, and the drop handler also swaps the
 * box names of the two rows in mang_biao.
 */
public class BoxDragCallback extends a.n.b.n.d {
    public final WordBoxFragment fragment;
    public RecyclerView.b0 selectedHolder = null;
    public BoxDragCallback(WordBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int e(RecyclerView recyclerView, RecyclerView.b0 viewHolder) {
        // 上下拖动
        int direction = 3;
        int flags = a.n.b.n.d.g(direction, 0);
        return flags;
    }

    @Override
    public boolean i(RecyclerView recyclerView, RecyclerView.b0 viewHolder1, RecyclerView.b0 viewHolder2) {
        int from = viewHolder1.e();
        int to = viewHolder2.e();
        // Only the in-memory list changes here. Returning true accepts every move.
        Collections.swap(this.fragment.boxes, from, to);
        return true;
    }

    @Override
    public void j(RecyclerView recyclerView, RecyclerView.b0 viewHolder, int fromPos, RecyclerView.b0 viewHolder1, int toPos, int x, int y) {
        int from = viewHolder.e();
        int to = viewHolder1.e();
        this.fragment.adapter.a_4.c(from, to);
        BoxDao dd = this.fragment.dataManager.queryStore;
        int fromId = this.fragment.boxes.get(from).id;
        int toId = this.fragment.boxes.get(to).id;
        try {
            // Both names are read by id before either write. A missing row makes get(0) throw, so
            // mang_biao stays unchanged.
            BoxEntry fromKu = dd.db.queryBoxes("_id = " + fromId).get(0);
            BoxEntry toKu = dd.db.queryBoxes("_id = " + toId).get(0);
            String fromName = fromKu.name;
            String toName = toKu.name;
            dd.db.updateColumn("mang_biao",fromId,"box",toName);
            dd.db.updateColumn("mang_biao",toId,"box",fromName);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void k(RecyclerView.b0 viewHolder, int actionState) {
        if (viewHolder != null) {
            // Kept so that a later call with a null holder can lower this row's elevation.
            this.selectedHolder = viewHolder;
            AppUtils.animateElevation(viewHolder.b_4,
                    1.0F, 8.0F);
            // A non-null holder gets one 100 ms vibration at default strength.
            this.fragment.activity.vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else if (this.selectedHolder != null) {
            AppUtils.animateElevation(this.selectedHolder.b_4,
                    8.0F, 1.0F);
        }
    }

    @Override
    public void l(RecyclerView.b0 viewHolder, int direction) {}
}
