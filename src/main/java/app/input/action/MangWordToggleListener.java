/*
 * Click handler for one word row on OptMangWordActivity that toggles the word's membership in the
 * activity's box. When selectState is 1 it deletes the word's row from mang_data_biao and drops
 * the word from selectedWords. Otherwise it looks up the word's category, inserts a box row unless
 * one is already stored, and adds the word to the list. Either way the header shows the new count
 * and the holder redraws.
 */
package app.input.action;

import android.view.View;
import android.widget.TextView;

import com.zaldanor.input.HUAWEI.Pages.OptMangWordActivity;

import java.util.Iterator;

import app.data.db.BoxDao;
import app.data.model.WordEntry;
import app.util.AppUtils;

public final class MangWordToggleListener implements View.OnClickListener {
    public final WordEntry wordRecord;

    public final OptMangWordActivity.OptMangWordHolder task;

    public MangWordToggleListener(OptMangWordActivity.OptMangWordHolder task, WordEntry wordRecord) {
        this.task = task;
        this.wordRecord = wordRecord;
    }

    @Override
    public final void onClick(View view) {
        OptMangWordActivity activity = this.task.activity;
        OptMangWordActivity.OptMangWordHolder holder = this.task;
        WordEntry word = this.wordRecord;
        activity.changed = true;
        Iterator entries;
        if (holder.selectState == 1) {
            BoxDao boxDao = activity.dataManager.boxStore;
            String ming = activity.bookName;
            int wordId = word.id;
            // quotes in the box name are doubled so it stays one SQL string literal
            boxDao.db.delete("mang_data_biao", "box = '" + String.valueOf(ming).replace("'", "''") + "' AND word_id = " + wordId);
            entries = activity.selectedWords.iterator();
            int pos = -1;
            // pos tracks the current index so the matching word can be removed by position, and
            // the break ends the loop at the first word with the same id.
            while (entries.hasNext()) {
                WordEntry entry = (WordEntry) entries.next();
                ++pos;
                if (entry.id == word.id) {
                    activity.selectedWords.remove(pos);
                    break;
                }
            }
            holder.selectState = 0;
        } else {
            BoxDao boxDao = activity.dataManager.boxStore;
            String ming = activity.bookName;
            int wordId = word.id;
            // The insert happens only when both the box and the word exist. If either is missing
            // the database is left alone, but the word is still added to selectedWords and the row
            // still shows as picked.
            if (boxDao.boxExists(ming) && boxDao.wordDao.hasWord(wordId)) {
                // The category comes from the first row matched by the word's id; the hasWord
                // check above is what makes a row expected here.
                String ku = boxDao.db.queryWords("_id = " + wordId).get(0).ku;
                // The insert is skipped when this box, category and word are already stored, so
                // repeat clicks do not create duplicate rows.
                if (!boxDao.containsWordInBoxKu(ming, ku, wordId)) {
                    boxDao.db.insertBox(ming, ku, wordId);
                }
            }

            activity.selectedWords.add(word);
            holder.selectState = 1;
        }

        // A header count of 4 gives 已挑选库中4个短语.
        TextView headSub = activity.sub;
        StringBuilder builder = AppUtils.newBuilder("已挑选库中");
        builder.append(activity.selectedWords.size());
        builder.append("个短语");
        headSub.setText(builder.toString());
        holder.updateSelectState();
    }

}
