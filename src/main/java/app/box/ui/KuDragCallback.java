package app.box.ui;

import android.os.VibrationEffect;

import androidx.recyclerview.widget.RecyclerView;

import app.data.db.KuDao;
import app.data.model.KuEntry;
import app.util.AppUtils;

import java.util.Collections;

/**
 * Drag-to-reorder for the ku list. Each move swaps kuList entries, and the drop handler also swaps
 * the ku names of the two rows in ku_biao.
 */
public class KuDragCallback extends a.n.b.n.d {
    public final KuFragment fragment;
    public RecyclerView.b0 selectedHolder = null;
    public KuDragCallback(KuFragment fragment) {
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
        Collections.swap(this.fragment.kuList, from, to);
        return true;
    }

    @Override
    public void j(RecyclerView recyclerView, RecyclerView.b0 viewHolder, int fromPos, RecyclerView.b0 viewHolder1, int toPos, int x, int y) {
        int from = viewHolder.e();
        int to = viewHolder1.e();
        this.fragment.adapter.a_4.c(from, to);
        KuDao dd = this.fragment.dataRepo.helper;
        int fromId = this.fragment.kuList.get(from).id;
        int toId = this.fragment.kuList.get(to).id;
        try {
            // Both names are read by id before anything is written. So a missing row makes get(0)
            // throw and leaves ku_biao untouched.
            KuEntry fromKu = dd.db.queryKu("_id = " + fromId).get(0);
            KuEntry toKu = dd.db.queryKu("_id = " + toId).get(0);
            String fromName = fromKu.name;
            String toName = toKu.name;
            dd.db.updateColumn("ku_biao",fromId,"ku",toName);
            dd.db.updateColumn("ku_biao",toId,"ku",fromName);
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
