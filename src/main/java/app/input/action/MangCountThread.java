/*
 * Background thread that counts all words of one ku, and how many words of the activity's box
 * belong to that ku. It then posts a KuSelectionUpdater with both counts to the UI thread, which
 * needs the activity's context to be an Activity for the cast.
 */
package app.input.action;

import android.app.Activity;

import app.data.model.KuEntry;
import app.data.model.WordEntry;

import com.zaldanor.input.HUAWEI.Pages.MangActivity;

import java.util.List;

public class MangCountThread extends Thread {

    public final MangActivity.MangWordHolder owner;
    public final KuEntry word;

    public MangCountThread(MangActivity.MangWordHolder owner, String name, KuEntry word) {  super(name);   this.owner = owner;
        this.word = word;
    }

    @Override
    public void run() {
            List<WordEntry> allWords = this.owner.activity.dataManager.store.getWordsByKu(this.word.name);int t1 = allWords.size();
            int temp = 0;
            MangActivity activity = this.owner.activity;
            List<WordEntry> mingWords = this.owner.activity.dataManager.boxStore.getWordsForBox(activity.name);
            // Matching is by equal ku name, so a ku of 10 words with 3 box words naming it gives
            // counts 10 and 3.
            for(WordEntry word0 : mingWords  ) {  if( word0.ku .equals(this.word.name) ){ temp ++; } }
            Activity uiActivity = (Activity) this.owner.activity.context;
            uiActivity.runOnUiThread(  new KuSelectionUpdater(this, this.word, t1, temp) );
    }
}
