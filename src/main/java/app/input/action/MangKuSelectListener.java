/*
 * Click handler for one category row on OptMangKuActivity that toggles whether the category
 * belongs to the activity's box. The holder's selectState picks the direction: 1 removes the
 * category through the box store and from selectWords, and any other value adds it to both and
 * sets selectState to 1. Afterwards the header is rewritten from the list size and the row redraws
 * its state.
 */
package app.input.action;

import android.view.View;
import android.widget.TextView;

import com.zaldanor.input.HUAWEI.Pages.OptMangKuActivity;

import java.util.Iterator;

import app.data.db.BoxDao;
import app.data.model.KuEntry;
import app.util.AppUtils;

public final class MangKuSelectListener implements View.OnClickListener {
    public final KuEntry wordItem;

    public final OptMangKuActivity.OptMangKuHolder task;

    public MangKuSelectListener(OptMangKuActivity.OptMangKuHolder task, KuEntry wordItem) {
        this.task = task;
        this.wordItem = wordItem;
    }

    @Override
    public final void onClick(View view) {
        OptMangKuActivity activity = this.task.activity;
        OptMangKuActivity.OptMangKuHolder holder = this.task;
        KuEntry item = this.wordItem;
        // Set before any store call, so closing the screen later reports a change even if only one
        // toggle happened.
        activity.changed = true;
        Iterator entries;
        if (holder.selectState == 1) {
            BoxDao boxDao = activity.dataManager.boxStore;
            String ming = activity.name;
            boxDao.deleteBoxKu(ming, item.name);
            entries = activity.selectWords.iterator();
            // pos follows the index of the current element so the match can be removed by
            // position. The loop stops at the first entry with the same id, so one list entry is
            // removed per click.
            int pos = -1;
            while (entries.hasNext()) {
                KuEntry element = (KuEntry) entries.next();
                ++pos;
                if (element.id == item.id) {
                    activity.selectWords.remove(pos);
                    break;
                }
            }
            holder.selectState = 0;
        } else {
            BoxDao boxDao = activity.dataManager.boxStore;
            String ming = activity.name;
            boxDao.addCategoryToBox(ming, item.name);
            activity.selectWords.add(item);
            holder.selectState = 1;
        }
        // The header is rebuilt from the list size, so three picked categories give 已挑选3个词库.
        TextView headSub = activity.sub;
        StringBuilder builder = AppUtils.newBuilder("已挑选");
        builder.append(activity.selectWords.size());
        builder.append("个词库");
        headSub.setText(builder.toString());
        holder.updateSelectState();
    }

}
