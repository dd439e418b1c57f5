package app.box.ui;

import android.view.View;

import com.zaldanor.input.HUAWEI.R;

import app.data.model.KuEntry;
import app.util.AppUtils;
import app.util.UiUtils;

/**
 * Shows a confirmation dialog naming the 词库 before anything is deleted.
 */
public final class DeleteKuClickListener implements View.OnClickListener {
    public final KuFragment.KuViewHolder holder;
    public final KuEntry phrase;
    public final int position;

    public DeleteKuClickListener(KuFragment.KuViewHolder holder, KuEntry phrase, int position) {
        this.holder = holder;
        this.phrase = phrase;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        KuFragment.KuViewHolder holder = this.holder;
        KuEntry phrase = this.phrase;
        int position = holder.getAdapterPosition();
        // This listener deletes nothing itself. The holder, entry and the row's position at the
        // click are passed to DeleteKuAction together with the dialog text.
        UiUtils.confirm(
                holder.owner.activity,
                "确定删除吗？",
                AppUtils.appendTwo(AppUtils.newBuilder("将删除 “"), phrase.name, "” 词库"),
                R.color.del,
                new DeleteKuAction(holder, phrase, position));
    }
}
