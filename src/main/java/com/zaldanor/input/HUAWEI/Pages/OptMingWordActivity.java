/*
 * Lists the words of one ku, named by the "ku" extra, and marks those already linked to the ming
 * in the "ming" extra. The selected set is built in onCreate: link rows whose box equals the ming
 * are read, each linked word is loaded by its id, and only words with a real id that belong to the
 * same ku are kept. The adapter binds each row from words and sets its state by id match against
 * that set, and row clicks go to MingWordToggleListener. finishWithResult, used by Back, returns
 * result code 5 together with the incoming "position" when changed is true.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AppCompatActivity;

import app.input.action.MingWordToggleListener;
import app.input.action.CloseOptMingWordListener;
import app.data.DataManager;
import app.data.db.MingDao;
import app.data.model.MingWordLink;
import app.data.model.WordEntry;
import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.R;

import java.util.ArrayList;
import java.util.List;

public class OptMingWordActivity extends AppCompatActivity {
    public Context context; //  环境
    public Resources resources; //  资源
    public DataManager dataManager;
    /**
     * List position handed in by the caller; it defaults to -1 and is passed back unchanged in the
     * result intent.
     */
    public int position;
    public String ming;
    public String kuName;
    public boolean changed = false;

    //  Head
    public ImageView headIcon;
    public ImageView headButton;
    public TextView headTitle;
    public TextView headSub;
    public List<WordEntry> words; // 短语列表
    public List<WordEntry> selectedWords; //  选中短语列表
    public RecyclerView optRecycler;
    public WordAdapter adapter; // 列表适配器

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opt);
        //  环境
        context = this;
        resources = getResources();
        dataManager = new DataManager(context);
        //  数据接收
        Intent intent = getIntent();
        ming = intent.getStringExtra("ming");
        kuName = intent.getStringExtra("ku");
        position = intent.getIntExtra("position", -1);
        //  基础适配
        UiUtils.scaleDensity(context, resources);
        //  Head布局
        headIcon = findViewById(R.id.head_ico);
        headButton = findViewById(R.id.head_button);
        headTitle = findViewById(R.id.head_title);
        headSub = findViewById(R.id.head_sub);
        headIcon.setBackground(resources.getDrawable(R.drawable.ic_baseline_title_opt, null));
        headTitle.setText(ming + " | 挑选短语"); // 标题
        headButton.setImageResource(R.drawable.ic_baseline_done);
        headButton.setOnClickListener(new CloseOptMingWordListener(this));
        //  设置列表
        optRecycler = findViewById(R.id.opt_rv);
        optRecycler.setLayoutManager(new LinearLayoutManager(context));
        // 获取数据
        words = dataManager.store.getWordsByKu(kuName);
        //  已挑选且属于当前词库的短语
        MingDao linkStore = dataManager.mingStore;
        ArrayList<WordEntry> list = new ArrayList<>();
        // String.valueOf turns a null ming into "null", and each single quote is doubled so the
        // name stays inside the quoted SQL literal, for example a'b becomes a''b.
        String boxName = String.valueOf(ming).replace("'", "''");
        // The query result is cast through a raw ArrayList so it can be iterated as MingWordLink
        // rows.
        for (MingWordLink link : (ArrayList<MingWordLink>) (ArrayList) linkStore.db.queryMingData("box = '" + boxName + "'")) {
            try {
                // Each link is resolved by its word id; an empty result makes get(0) throw, and
                // that link is skipped by the catch below.
                WordEntry entry = linkStore.db.queryWords("_id = " + link.wordId).get(0);
                // A word is kept only if it has a real id and belongs to this ku, so links to
                // words from other ku entries are not counted here.
                if (entry.id != -1 && entry.ku.equals(kuName)) {
                    list.add(entry);
                }
            } catch (Exception ignored) {
            }
        }
        selectedWords = list;
        // For example, 2 matching words give "已挑选库中2个短语"; the count is set once here.
        headSub.setText(new StringBuilder("已挑选库中").append(selectedWords.size()).append("个短语").toString());
        //  适配
        adapter = new WordAdapter();
        optRecycler.setAdapter(adapter);
    }

    public class WordAdapter extends RecyclerView.Adapter<WordHolder> {

        @Override
        public void onBindViewHolder(@NonNull WordHolder holder, int position) {
            // As with the ku list, rows map one-to-one onto words by index, and getItemCount
            // returns words.size().
            WordEntry item = words.get(position);
            holder.item = item;
            //  标题
            UiUtils.showPhrase(resources, holder.titleView, item.word);
            //  背景
            holder.state = -1; // a recycled holder still holds the state of its previous row
            // Selection is decided by matching the id against selectedWords; the first match sets
            // 1, otherwise 0.
            if (holder.state == -1) {
                for (WordEntry old : selectedWords) {
                    if (old.id == holder.item.id) {
                        holder.state = 1;
                        break;
                    }
                }
                if (holder.state == -1) {
                    holder.state = 0;
                }
            }
            // Called after state is settled, since the drawable depends on state alone.
            holder.updateBackground();
            //  点击
            holder.rootView.setOnClickListener(new MingWordToggleListener(holder, item));
        }

        @NonNull
        @Override
        public WordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            return new WordHolder(inflater.inflate(R.layout.holder_opt_item_word, parent, false));
        }

        @Override
        public int getItemCount() {
            return words.size();
        }
    }

    public class WordHolder extends RecyclerView.ViewHolder {
        // 所属的 Activity
        public final OptMingWordActivity activity = OptMingWordActivity.this;
        public LinearLayout rootView;
        public TextView titleView;
        public ImageView optView;
        public WordEntry item; //  项目
        /**
         * -1 undecided, 0 not selected, 1 selected; only 1 draws the highlighted background.
         */
        public int state = -1; //  状态

        public WordHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.item_root);
            titleView = itemView.findViewById(R.id.item_title);
            optView = itemView.findViewById(R.id.item_opt);
            //  适配
            optView.setForeground(resources.getDrawable(R.drawable.pan_ripple_20_opt_ming, null));
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        public final void updateBackground() {
            if (state == 1) {
                optView.setBackground(resources.getDrawable(R.drawable.pan_button_item_opt_ming, null));
            } else {
                optView.setBackground(resources.getDrawable(R.drawable.pan_button_item, null));
            }
        }
    }

    @Override // 拦截Back键
    public void onBackPressed() {
        finishWithResult();
    }

    /**
     * Public so other code can end the screen the same way Back does; without a change, finish
     * runs with no result set.
     */
    public final void finishWithResult() {
        if (changed) {
            Intent intent = new Intent();
            intent.putExtra("position", position);
            setResult(5, intent);
        }
        finish();
    }
}
