/*
 * Lets the user pick which phrases of one ku ("ku" extra) belong to the box named by the "mang"
 * extra. All phrases of the ku come from store; the already-linked ones are found by walking the
 * box's link rows, fetching each phrase by id and keeping those whose ku matches. Rows are
 * highlighted by id match, and taps go to MangWordToggleListener. On back or on the done button's
 * listener path, finishWithResult returns result 5 with the caller's row position when changed is
 * set.
 */
package com.zaldanor.input.HUAWEI.Pages;

import android.annotation.SuppressLint;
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

import app.input.action.MangWordToggleListener;
import app.input.action.CloseOptMangWordListener;
import app.data.DataManager;
import app.data.db.BoxDao;
import app.data.model.BoxWordLink;
import app.data.model.WordEntry;
import app.util.AppUtils;
import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.R;

import java.util.ArrayList;
import java.util.List;

public class OptMangWordActivity extends AppCompatActivity {

    public Context context;
    public Resources resources;

    public DataManager dataManager;

    public String bookName, kuName;
    public ImageView ico, button;
    public TextView title, sub;

    /**
     * Row position of the ku in the calling screen, from the "position" extra (-1 if absent), sent
     * back so the caller can recount that row.
     */
    public int position;

    public RecyclerView ruleListView;


    /**
     * Set true elsewhere once a toggle happens; while false, leaving sets no result.
     */
    public boolean changed = false;

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    public final void finishWithResult() {
        // Result 5 with "position" matches what MangActivity reads for request 40 to reset one
        // row's counts.
        if (changed) {
            Intent data = new Intent();
            data.putExtra("position", position);
            setResult(5, data);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_opt);

        context = OptMangWordActivity.this;

        resources = context.getResources();

        dataManager = new DataManager(context);

        Intent data = getIntent();
        bookName = data.getStringExtra("mang");
        // The box name and ku name must both be present for the selection lookup below to find
        // matches.
        kuName = data.getStringExtra("ku");
        position = data.getIntExtra("position", -1);

        UiUtils.scaleDensity(context, resources);

        ico = findViewById(R.id.head_ico);
        button = findViewById(R.id.head_button);
        title = findViewById(R.id.head_title);
        sub = findViewById(R.id.head_sub);

        ico.setBackground(resources.getDrawable(R.drawable.ic_baseline_title_opt, null));
        title.setText(bookName + " | " + "挑选短语");

        button.setImageResource(R.drawable.ic_baseline_done);
        button.setOnClickListener(new CloseOptMangWordListener(OptMangWordActivity.this));

        ruleListView = findViewById(R.id.opt_rv);
        ruleListView.setLayoutManager(new LinearLayoutManager(context));

        // All phrases of the ku are listed; selectedWords only decides which start highlighted.
        wordList = dataManager.store.getWordsByKu(kuName);

        // collect the phrases of this box that belong to the chosen ku
        BoxDao boxDao = dataManager.boxStore;
        // Doubling each single quote keeps the name inside the quoted literal, e.g. Tom's becomes
        // Tom''s.
        String escapedBook = bookName == null ? null : bookName.replace("'", "''");
        ArrayList<WordEntry> list = new ArrayList<>();
        // Each link row gives one word id; a box with no link rows leaves the selection empty.
        for (BoxWordLink link : (List<BoxWordLink>) boxDao.db.queryMangData("box = '" + escapedBook + "'")) {
            try {
                // A query with no rows makes get(0) throw and a null ku makes equals throw; either
                // way that link is skipped by the catch.
                WordEntry entry = (WordEntry) boxDao.db.queryWords("_id = " + link.wordId).get(0);
                if (entry.id != -1 && entry.ku.equals(kuName)) {
                    list.add(entry);
                }
            } catch (Exception ignored) {
            }
        }
        selectedWords = list;

        // Header counts only phrases of this ku that are linked to the box, e.g. 5 gives
        // 已挑选库中5个短语.
        sub.setText(AppUtils.newBuilder("已挑选库中").append(selectedWords.size()).append("个短语").toString());

        adapter = new OptMangWordAdapter();
        ruleListView.setAdapter(adapter);

    }

    public OptMangWordAdapter adapter;
    public List<WordEntry> wordList;
    public List<WordEntry> selectedWords;

    public class OptMangWordHolder extends RecyclerView.ViewHolder {

        // 所属的 Activity
        public final OptMangWordActivity activity = OptMangWordActivity.this;
        public LinearLayout root;

        /**
         * -1 unresolved, 1 linked to the box, 0 not linked; only 1 gets the highlighted
         * background.
         */
        public int selectState = -1;
        public TextView title;
        public ImageView opt;
        public WordEntry word;

        public OptMangWordHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.item_root);
            title = itemView.findViewById(R.id.item_title);
            opt = itemView.findViewById(R.id.item_opt);

            opt.setForeground(resources.getDrawable(R.drawable.pan_ripple_20_opt_mang, null));

        }

        @SuppressLint("UseCompatLoadingForDrawables")
        public final void updateSelectState() {
            if (selectState == 1) {
                opt.setBackground(resources.getDrawable(R.drawable.pan_button_item_opt_mang, null));
            } else {
                opt.setBackground(resources.getDrawable(R.drawable.pan_button_item, null));
            }
        }

    }

    public class OptMangWordAdapter extends RecyclerView.Adapter {

        @Override
        public OptMangWordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            return new OptMangWordHolder(inflater.inflate(R.layout.holder_opt_item_word, parent, false));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            OptMangWordHolder item = (OptMangWordHolder) holder;
            final WordEntry word = wordList.get(position);

            item.word = word;

            // The phrase text is drawn through UiUtils.showPhrase instead of a plain setText.
            UiUtils.showPhrase(resources, item.title, item.word.word);

            item.selectState = -1; // a recycled holder still holds the state of its previous row
            if (item.selectState == -1) {
                // Compared by id, so a phrase fetched separately still counts as selected when its
                // id matches.
                for (WordEntry r : selectedWords) {
                    if (r.id == item.word.id) {
                        item.selectState = 1;
                        break;
                    }
                }
                if (item.selectState == -1) {
                    item.selectState = 0;
                }
            }

            item.updateSelectState();

            // The toggle listener gets the holder and phrase, so it can flip selectState and
            // redraw this row.
            item.root.setOnClickListener(new MangWordToggleListener(item, word));

        }

        @Override
        public int getItemCount() {
            return wordList.size();
        }
    }


}
