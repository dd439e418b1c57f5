/*
 * Lists the phrases of one lexicon, named by the "ku" extra, in a RecyclerView and lets the user
 * add, edit and delete them. The words list is loaded once from the DataManager's store and shared
 * by the adapter, the add and edit paths, and finish. The add and edit screens report back through
 * onActivityResult, which calls addWord or editWord; these change the database first and the list
 * after. finish reports the new size to the caller with result code 6 only when the count differs
 * from the one loaded at start.
 */
package com.zaldanor.input.HUAWEI.Pages;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AppCompatActivity;

import app.input.action.KuAddPhraseListener;
import app.input.action.KuDeleteConfirmListener;
import app.input.action.KuEditPhraseListener;
import app.data.DataManager;
import app.data.db.WordDao;
import app.data.model.WordEntry;
import app.membership.PreferenceStore;
import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.R;

import java.util.List;

public class KuActivity extends AppCompatActivity {

    public Context context;
    public Resources resources;

    public String kuName;
    public int position;
    public ImageView iconView;
    public ImageView doneButton;
    public TextView titleView;
    public TextView subView;
    public RecyclerView wordList;

    /**
     * Loaded in onCreate and read by the adapter on every bind; addWord and editWord change it
     * only after the store write succeeds.
     */
    public List<WordEntry> words;

    public WordAdapter adapter;

    /**
     * The size of words at load time; finish compares the current size against it to decide
     * whether to set a result.
     */
    public int initialCount;
    public DataManager dataManager;

    /**
     * Holds the views of one list row and exposes the enclosing screen through activity.
     */
    public class WordHolder extends RecyclerView.ViewHolder {

        // 所属的 Activity
        public final KuActivity activity = KuActivity.this;
        public LinearLayout root;
        public TextView titleView;
        public ImageView deleteButton;

        public WordHolder(View view) {
            super(view);
            root = view.findViewById(R.id.item_root);
            titleView = view.findViewById(R.id.item_title);
            deleteButton = view.findViewById(R.id.item_del);
        }
    }

    public class WordAdapter extends RecyclerView.Adapter<WordHolder> {

        @Override
        public void onBindViewHolder(WordHolder holder, int position) {
            WordEntry entry = words.get(position);
            UiUtils.showPhrase(resources, holder.titleView, entry.word);

            holder.deleteButton.setImageResource(R.drawable.ic_baseline_delete);

            holder.root.setOnClickListener(new KuEditPhraseListener(holder, position, entry));

            holder.deleteButton.setOnClickListener(new KuDeleteConfirmListener(holder, entry, position));
        }

        @Override
        public int getItemCount() {
            return words.size();
        }

        @Override
        public WordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new WordHolder(LayoutInflater.from(context).inflate(R.layout.holder_item_word, parent, false));
        }
    }

    @Override
    public void finish() {
        // Only a change in count sets a result, so an edit alone keeps the size and sets none;
        // without setResult the caller receives RESULT_CANCELED.
        int currentCount = words.size();
        if (initialCount != currentCount) {
            Intent intent = new Intent();
            intent.putExtra("position", position);
            intent.putExtra("new_size", currentCount);
            setResult(6, intent);
        }
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Request 20 returns a new phrase, and request 21 returns an edited one plus its list
            // position; either is acted on only when the result code is 5. Any exception, for
            // example from a missing data intent, is dropped.
            if (requestCode == 20) {
                if (resultCode == 5) {
                    addWord(data.getStringExtra("word"));
                }
            } else if (requestCode == 21) {
                if (resultCode == 5) {
                    editWord(data.getIntExtra("position", -1), data.getStringExtra("word"));
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ku);
        context = this;
        resources = getResources();
        new PreferenceStore(context);
        dataManager = new DataManager(context);
        Intent intent = getIntent();
        kuName = intent.getStringExtra("ku");
        position = intent.getIntExtra("position", -1);
        UiUtils.scaleDensity(context, resources);
        iconView = findViewById(R.id.head_ico);
        doneButton = findViewById(R.id.head_button);
        titleView = findViewById(R.id.head_title);
        subView = findViewById(R.id.head_sub);
        iconView.setBackground(resources.getDrawable(R.drawable.ic_baseline_home_ku, null));
        titleView.setText(kuName);
        doneButton.setImageResource(R.drawable.ic_baseline_add);
        doneButton.setOnClickListener(new KuAddPhraseListener(this));
        wordList = findViewById(R.id.ku_rv);
        wordList.setLayoutManager(new LinearLayoutManager(context));
        words = dataManager.store.getWordsByKu(kuName);
        initialCount = words.size();
        subView.setText(new StringBuilder("含").append(words.size()).append("个短语").toString());
        adapter = new WordAdapter();
        wordList.setAdapter(adapter);
    }

    public final void addWord(String value) {
        // addPhrase returns -1 on failure; otherwise its returned id builds the in-memory entry,
        // so the list grows only after the store accepts the row.
        int newId = dataManager.store.addPhrase(value, kuName);
        if (newId == -1) {
            UiUtils.toast("短语添加失败", context);
        } else {
            WordEntry newWord = new WordEntry(newId, value, kuName);
            words.add(newWord);
            // Refreshes the whole list and then the header count, which goes from 12 to 13 after
            // one add.
            adapter.notifyDataSetChanged();
            subView.setText(new StringBuilder("含").append(words.size()).append("个短语").toString());
            UiUtils.toast("短语添加成功", context);
        }
    }

    /**
     * The position comes from the result intent and indexes words directly; -1 or an out-of-range
     * value throws, and the catch in onActivityResult swallows it.
     */
    public final void editWord(int position, String newWord) {
        WordDao dao = dataManager.store;
        int id = words.get(position).id;
        try {
            // Writes the new text to the "word" column of the entry's row in word_biao; if that
            // fails, the list is left unchanged.
            dao.db.updateColumn("word_biao", id, "word", newWord);
        } catch (Exception e) {
            UiUtils.toast("短语编辑失败", context);
            return;
        }
        words.get(position).word = newWord;
        // Redraws only the one changed row.
        adapter.notifyItemRangeChanged(position, 1);
        UiUtils.toast("编辑成功", context);
    }
}
