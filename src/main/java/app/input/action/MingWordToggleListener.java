/*
 * Click handler for one word row on OptMingWordActivity that toggles the word's membership in the
 * activity's ming. A state of 1 deletes the word's row from ming_data_biao and removes it from
 * selectedWords. Otherwise it finds the word's category, inserts a row unless one is already
 * stored, and adds the word to the list. Either way the header shows the new count and the row
 * background is updated.
 */
package app.input.action;

import android.view.View;
import android.widget.TextView;

import com.zaldanor.input.HUAWEI.Pages.OptMingWordActivity;

import java.util.Iterator;

import app.data.db.MingDao;
import app.data.model.WordEntry;
import app.util.AppUtils;

public final class MingWordToggleListener implements View.OnClickListener {
    public final WordEntry wordRecord;

    public final OptMingWordActivity.WordHolder task;

    public MingWordToggleListener(OptMingWordActivity.WordHolder task, WordEntry wordRecord) {
        this.task = task;
        this.wordRecord = wordRecord;
    }

    @Override
    public final void onClick(View view) {
        OptMingWordActivity activity = this.task.activity;
        OptMingWordActivity.WordHolder holder = this.task;
        WordEntry word = this.wordRecord;
        activity.changed = true;
        Iterator entries;
        if (holder.state == 1) {
            MingDao mingDao = activity.dataManager.mingStore;
            String ming = activity.ming;
            int wordId = word.id;
            // quotes in the box name are doubled so it stays one SQL string literal
            mingDao.db.delete("ming_data_biao", "box = '" + String.valueOf(ming).replace("'", "''") + "' AND word_id = " + wordId);
            entries = activity.selectedWords.iterator();
            // pos follows the current index so the matching word can be removed by position; the
            // break stops at the first word with the same id.
            int pos = -1;

            while (entries.hasNext()) {
                WordEntry entry = (WordEntry) entries.next();
                ++pos;
                if (entry.id == word.id) {
                    activity.selectedWords.remove(pos);
                    break;
                }
            }

            holder.state = 0;
        } else {
            MingDao mingDao = activity.dataManager.mingStore;
            String ming = activity.ming;
            int wordId = word.id;
            // The insert runs only when both the ming and the word exist. If either is missing
            // nothing is written, yet the word still joins selectedWords and the row still shows
            // as picked.
            if (mingDao.mingExists(ming) && mingDao.wordDao.hasWord(wordId)) {
                // The category is taken from the first row matched by the word's id; the hasWord
                // check above is what makes such a row expected.
                String ku = mingDao.db.queryWords("_id = " + wordId).get(0).ku;
                // The insert is skipped when this ming, category and word are already stored, so
                // repeat clicks add no duplicate rows.
                if (!mingDao.containsWordInMingKu(ming, ku, wordId)) {
                    mingDao.db.insertMing(ming, ku, wordId);
                }
            }

            activity.selectedWords.add(word);
            holder.state = 1;
        }

        // Four picked words give the header text 已挑选库中4个短语.
        TextView headSub = activity.headSub;
        StringBuilder builder = AppUtils.newBuilder("已挑选库中");
        builder.append(activity.selectedWords.size());
        builder.append("个短语");
        headSub.setText(builder.toString());
        holder.updateBackground();
    }

}
