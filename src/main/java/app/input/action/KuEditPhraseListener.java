/*
 * Builds an intent for EditWordActivity that carries a title, a prompt naming the library, the row
 * position, an edit icon and the phrase's current text. It starts the editor for a result under
 * request code 21; KuAddPhraseListener uses code 20 for additions.
 */
package app.input.action;

import android.content.Intent;
import android.view.View;

import app.data.model.WordEntry;

import com.zaldanor.input.HUAWEI.Pages.EditWordActivity;
import com.zaldanor.input.HUAWEI.Pages.KuActivity;
import com.zaldanor.input.HUAWEI.R;

/**
 * Opens the phrase editor for an existing entry; the entry is fixed when the listener is built, the
 * index is the row's position when it is clicked.
 */
public final class KuEditPhraseListener implements View.OnClickListener {
    public final KuActivity.WordHolder adapter;
    public final int position;
    public final WordEntry word;

    public KuEditPhraseListener(KuActivity.WordHolder wordHolder, int index, WordEntry wordEntry) {
        this.adapter = wordHolder;
        this.position = index;
        this.word = wordEntry;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        KuActivity.WordHolder wordHolder = this.adapter;
        // This adapter position, not the stored position field, is the value sent as the
        // "position" extra.
        int index = wordHolder.getAdapterPosition();
        WordEntry wordEntry = this.word;

        Intent intent = new Intent(wordHolder.activity.context, EditWordActivity.class);
        intent.putExtra("title", "编辑短语");

        String showText = "编辑[" + wordHolder.activity.kuName + "]中的短语：";
        intent.putExtra("show_text", showText);

        intent.putExtra("position", index);

        int ico = R.drawable.ic_baseline_edit;
        intent.putExtra("ico", ico);

        // Only this path sends a "word" extra; the add listener leaves it out.
        intent.putExtra("word", wordEntry.word);

        wordHolder.activity.startActivityForResult(intent, 21);
    }
}
