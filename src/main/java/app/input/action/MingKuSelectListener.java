/*
 * Click handler for one category row on OptMingKuActivity that toggles whether the category
 * belongs to the activity's ming. A state of 1 deletes the category through mingStore and removes
 * it from selectedWords. Any other state adds it to both and sets state to 1. The header is then
 * rewritten from the list size and the row background is updated.
 */
package app.input.action;

import android.view.View;
import android.widget.TextView;

import com.zaldanor.input.HUAWEI.Pages.OptMingKuActivity;

import java.util.Iterator;

import app.data.model.KuEntry;
import app.util.AppUtils;

public final class MingKuSelectListener implements View.OnClickListener {
    public final KuEntry wordItem;

    public final OptMingKuActivity.KuHolder task;

    public MingKuSelectListener(OptMingKuActivity.KuHolder task, KuEntry wordItem) {
        this.task = task;
        this.wordItem = wordItem;
    }

    @Override
    public final void onClick(View view) {
        OptMingKuActivity activity = this.task.activity;
        OptMingKuActivity.KuHolder holder = this.task;
        KuEntry item = this.wordItem;
        // Set before any store call so closing the screen reports the change.
        activity.changed = true;
        Iterator entries;
        if (holder.state == 1) {
            activity.dataManager.mingStore.deleteMingKu(activity.ming, item.name);
            entries = activity.selectedWords.iterator();
            // pos follows the current index so the match can be removed by position; the loop
            // stops at the first entry with the same id.
            int pos = -1;

            while (entries.hasNext()) {
                KuEntry element = (KuEntry) entries.next();
                ++pos;
                if (element.id == item.id) {
                    activity.selectedWords.remove(pos);
                    break;
                }
            }

            holder.state = 0;
        } else {
            activity.dataManager.mingStore.addCategoryToBox(activity.ming, item.name);
            activity.selectedWords.add(item);
            holder.state = 1;
        }

        // Three picked categories give the header text 已挑选3个词库.
        TextView headSub = activity.headSub;
        StringBuilder builder = AppUtils.newBuilder("已挑选");
        builder.append(activity.selectedWords.size());
        builder.append("个词库");
        headSub.setText(builder.toString());
        holder.updateBackground();
    }

}
