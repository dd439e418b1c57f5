/*
 * Lets the user pick which ku entries belong to the box named by the "mang" extra. Every ku from
 * kuStore is listed, and a row is highlighted when its id matches an entry already linked to the
 * box in boxStore. The changed flag decides whether pressing back returns result 5, which tells
 * the calling screen to reload. Row taps go to MangKuSelectListener, and a row's phrase count is
 * filled in by OptMangKuCountThread when not yet known.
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

import app.input.action.CloseOptMangKuListener;
import app.input.action.OptMangKuCountThread;
import app.input.action.MangKuSelectListener;
import app.data.DataManager;
import app.data.model.KuEntry;
import app.util.AppUtils;
import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.R;

import java.util.List;

public class OptMangKuActivity extends AppCompatActivity {

    public Context context;
    public Resources resources;

    public DataManager dataManager;

    public String name;
    public ImageView ico, button;
    public TextView title, sub;

    public RecyclerView ruleListView;


    /**
     * Starts false; onBackPressed returns result 5 only once something sets it true.
     */
    public boolean changed = false;

    @Override
    public void onBackPressed() {
        // Back with no change sets no result here, so the caller skips its reload.
        if (changed) {
            Intent data = new Intent();
            setResult(5, data);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_opt);

        context = OptMangKuActivity.this;

        resources = context.getResources();

        dataManager = new DataManager(context);

        Intent data = getIntent();
        // Box name whose ku selection is being edited; also used in the title, e.g. a box named A
        // shows A | 挑选词库.
        name = data.getStringExtra("mang");

        UiUtils.scaleDensity(context, resources);

        ico = findViewById(R.id.head_ico);
        button = findViewById(R.id.head_button);
        title = findViewById(R.id.head_title);
        sub = findViewById(R.id.head_sub);

        ico.setBackground(resources.getDrawable(R.drawable.ic_baseline_title_opt, null));
        title.setText(name + " | " + "挑选词库");

        button.setImageResource(R.drawable.ic_baseline_done);
        button.setOnClickListener(new CloseOptMangKuListener(OptMangKuActivity.this));

        ruleListView = findViewById(R.id.opt_rv);
        ruleListView.setLayoutManager(new LinearLayoutManager(context));

        // Every ku is listed, while the box's current ku list is used only to decide which rows
        // start highlighted.
        allWords = dataManager.kuStore.getAllKu();
        selectWords = dataManager.boxStore.getKuForBox(name);

        // Header count is computed once here, e.g. 2 linked ku gives 已挑选2个词库.
        sub.setText(AppUtils.newBuilder("已挑选").append(selectWords.size()).append("个词库").toString());

        adapter = new OptMangKuAdapter();
        ruleListView.setAdapter(adapter);

    }

    public OptMangKuAdapter adapter;
    public List<KuEntry> allWords;
    public List<KuEntry> selectWords;

    public class OptMangKuHolder extends RecyclerView.ViewHolder {

        // 所属的 Activity
        public final OptMangKuActivity activity = OptMangKuActivity.this;
        public LinearLayout root;

        /**
         * -1 means not yet resolved; 1 means the row's ku is linked to the box; 0 means it is not.
         */
        public int selectState = -1;
        public TextView title;
        public TextView sub;
        public ImageView opt;
        public KuEntry word;
        /**
         * Bind-time row index, used to name the count thread.
         */
        public int position;

        public OptMangKuHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.item_root);
            title = itemView.findViewById(R.id.item_title);
            sub = itemView.findViewById(R.id.item_sub);
            opt = itemView.findViewById(R.id.item_opt);

            // Ripple drawable set once per holder as the foreground; the selection look is changed
            // only through the background.
            opt.setForeground(resources.getDrawable(R.drawable.pan_ripple_20_opt_mang, null));
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        public final void updateSelectState() {
            // Only state 1 gets the highlighted background; 0 and -1 both get the plain one.
            if (selectState == 1) {
                opt.setBackground(resources.getDrawable(R.drawable.pan_button_item_opt_mang, null));
            } else {
                opt.setBackground(resources.getDrawable(R.drawable.pan_button_item, null));
            }
        }

    }

    public class OptMangKuAdapter extends RecyclerView.Adapter {

        @Override
        public OptMangKuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            return new OptMangKuHolder(inflater.inflate(R.layout.holder_opt_item, parent, false));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            OptMangKuHolder item = (OptMangKuHolder) holder;
            final KuEntry word = allWords.get(position);

            item.position = position;
            item.word = word;
            item.title.setText(word.name);
            // Counts not yet known: a OptMangKuCountThread fills the subtitle. Otherwise it shows
            // count followed by "个短语".
            if (item.word.count == -1 || item.word.selectedCount == -1) {
                // The thread name joins "ReadSub" and the row index, e.g. row 2 gives ReadSub2.
                new OptMangKuCountThread(item
                        , AppUtils.newBuilder("ReadSub").append(item.position).toString()).start();
            } else
                AppUtils.appendToView(new StringBuilder(), item.word.count, "个短语", item.sub);

            item.selectState = -1; // a recycled holder still holds the state of its previous row
            if (item.selectState == -1) {
                // Matching is by id, not by object identity: with linked ids 4 and 9, a row of id
                // 9 becomes 1 and a row of id 5 falls through to 0.
                for (KuEntry r : selectWords) {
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

            // The listener gets the holder, so it can change selectState and call
            // updateSelectState on this row.
            item.root.setOnClickListener(new MangKuSelectListener(item, word));

        }

        @Override
        public int getItemCount() {
            return allWords.size();
        }
    }


}
