/*
 * Lists the ku entries linked to one ming entry, read from mingStore, with a header that totals ku
 * and phrases. Child screens that return result 5 refresh one row (request 40) or the whole list
 * (request 41). finish sends result 6 with position and new_size only when the list size differs
 * from the one loaded in onCreate. Rows whose counts are still -1 are filled in by a
 * WordCountThread.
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

import app.input.action.MingDeleteListener;
import app.input.action.MingOptOpenListener;
import app.input.action.OpenOptMingKuListener;
import app.input.action.WordCountThread;
import app.data.DataManager;
import app.data.model.KuEntry;
import app.membership.PreferenceStore;
import app.util.AppUtils;
import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.R;

import java.util.List;

/**
 * Same screen as MangActivity, but keyed by the "ming" extra and read through mingStore instead
 * of boxStore.
 */
public class MingActivity extends AppCompatActivity {

    public Context context;
    public Resources resources;

    public DataManager dataManager;

    public String name;
    public ImageView ico, button;
    public TextView title, sub;

    /**
     * Ku entries of this ming entry; replaced wholesale by changeMang, and read fresh by the
     * adapter on each bind and size query.
     */
    public List<KuEntry> group;
    public int position;
    public RecyclerView wordListView;

    /**
     * Size of group as first loaded; compared in finish to decide whether result 6 is sent.
     */
    public int initialCount;


    @Override
    public void finish() {
        // Example: 4 ku at start and 3 after a delete gives result 6 with new_size 3; equal sizes
        // leave the result untouched.
        int finishNum = group.size();
        if (initialCount != finishNum) {
            Intent data = new Intent();
            data.putExtra("position", position);
            data.putExtra("new_size", finishNum);
            setResult(6, data);
        }
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 40:
                // The child's "position" extra selects the row to recount; -1 or a null intent
                // makes resetWord throw, and the catch ignores it.
                if (resultCode == 5)
                    try {
                        resetWord(data.getIntExtra("position", -1));
                    } catch (Exception ignored) {

                    }
                break;
            case 41:
                if (resultCode == 5)
                    try {
                        // Result 5 on request 41 means the selection may have changed, so the
                        // whole list is reloaded; failures are ignored.
                        changeMang();
                    } catch (Exception ignored) {

                    }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ming);

        context = MingActivity.this;

        resources = context.getResources();

        new PreferenceStore(context);

        dataManager = new DataManager(context);

        Intent data = getIntent();
        name = data.getStringExtra("ming");
        position = data.getIntExtra("position", -1);

        UiUtils.scaleDensity(context, resources);

        ico = findViewById(R.id.head_ico);
        button = findViewById(R.id.head_button);
        title = findViewById(R.id.head_title);
        sub = findViewById(R.id.head_sub);

        ico.setBackground(resources.getDrawable(R.drawable.ic_baseline_home_ming, null));
        title.setText(name);

        button.setImageResource(R.drawable.ic_baseline_opt);
        button.setOnClickListener(new OpenOptMingKuListener(MingActivity.this));

        wordListView = findViewById(R.id.ming_rv);
        wordListView.setLayoutManager(new LinearLayoutManager(context));

        // Rows and the header's phrase total are both looked up in mingStore by the ming name.
        group = dataManager.mingStore.getKuForMing(name);
        initialCount = group.size();
        int word = dataManager.mingStore.getWordsForMing(name).size();

        // Header text joins the ku count and the phrase count, e.g. 3 ku and 12 phrases give 含3个词库
        // | 12个短语.
        sub.setText(AppUtils.newBuilder("含").append(group.size()).append("个词库 | ").append(word).append("个短语").toString());

        adapter = new MingWordAdapter();
        wordListView.setAdapter(adapter);

    }

    /**
     * Reloads the ku list and phrase total from mingStore and redraws every row, because the
     * picker may have added or removed ku entries.
     */
    public final void changeMang() {
        group = dataManager.mingStore.getKuForMing(name);
        int word = dataManager.mingStore.getWordsForMing(name).size();
        sub.setText(AppUtils.newBuilder("含").append(group.size()).append("个词库 | ").append(word).append("个短语").toString());
        adapter.notifyDataSetChanged();
    }

    public final void resetWord(int p) {
        // Resetting both counts to -1 forces the rebind from notifyItemRangeChanged to start a
        // WordCountThread for this row; only the phrase total in the header needs re-reading.
        KuEntry word = group.get(p);
        word.count = -1;
        word.selectedCount = -1;
        adapter.notifyItemRangeChanged(p, 1);
        int wordSize = dataManager.mingStore.getWordsForMing(name).size();
        sub.setText(AppUtils.newBuilder("含").append(group.size()).append("个词库 | ").append(wordSize).append("个短语").toString());
    }

    public MingWordAdapter adapter;

    /**
     * Row view for one ku entry; the edit icon is hidden in the constructor, leaving the row click
     * and the delete icon.
     */
    public class MingWordHolder extends RecyclerView.ViewHolder {

        // 所属的 Activity
        public final MingActivity activity = MingActivity.this;
        public LinearLayout root;

        public TextView title;
        public TextView sub;
        public ImageView edit;
        public ImageView delete;

        public MingWordHolder(View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.item_root);

            title = itemView.findViewById(R.id.item_title);
            sub = itemView.findViewById(R.id.item_sub);
            edit = itemView.findViewById(R.id.item_edit);
            delete = itemView.findViewById(R.id.item_del);

            edit.setVisibility(View.GONE);

        }
    }

    public class MingWordAdapter extends RecyclerView.Adapter {

        @Override
        public MingWordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            //从holder_item.xml中获取View
            return new MingWordHolder(inflater.inflate(R.layout.holder_item, parent, false));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            final MingWordHolder item = (MingWordHolder) holder;

            final KuEntry word = group.get(position);

            item.title.setText(word.name);

            // Either count at -1 means the row is uncounted, so a WordCountThread fills the
            // subtitle; otherwise it shows selectedCount, a slash, count and 个短语.
            if (word.count == -1 || word.selectedCount == -1) {
                new WordCountThread(item,
                        AppUtils.concatInt("ReadSub", position),
                        word).start();
            } else
                AppUtils.appendToView(AppUtils.newBuilder("选中了").append(word.selectedCount).append("/"), word.count, "个短语", item.sub);

            item.delete.setImageResource(R.drawable.ic_baseline_delete);

            // The row click and delete listeners keep the bind-time position and entry.
            item.root.setOnClickListener(new MingOptOpenListener(item, position, word));

            item.delete.setOnClickListener(new MingDeleteListener(item, word, position));

        }


        @Override
        public int getItemCount() {
            return group.size();
        }

    }

}
