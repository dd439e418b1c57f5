/*
 * Shows the ku entries linked to one box, named by the "mang" extra, as a list with per-row phrase
 * counts and a header that totals ku and phrases. onCreate loads the list from boxStore and
 * remembers its size. Child screens report back through onActivityResult: result code 5 either
 * refreshes one row (request 40, via resetWord) or reloads the whole list (request 41, via
 * changeMang). On finish the activity returns result code 6 with the new list size, but only if
 * that size differs from the one loaded at start. Rows whose counts are still -1 get them filled
 * by a MangCountThread.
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

import app.input.action.MangCountThread;
import app.input.action.MangDeleteListener;
import app.input.action.MangEditWordListener;
import app.input.action.MangOpenKuListener;
import app.data.DataManager;
import app.data.model.KuEntry;
import app.membership.PreferenceStore;
import app.util.AppUtils;
import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.R;

import java.util.List;

public class MangActivity extends AppCompatActivity {

    public Context context;
    public Resources resources;

    public DataManager dataManager;

    public String name;
    public ImageView ico, button;
    public TextView title, sub;

    /**
     * Ku entries of this box, one per row; the adapter reads this field on every bind and size
     * call, so the list that changeMang swaps in shows up after notifyDataSetChanged.
     */
    public List<KuEntry> group;
    /**
     * Position of this box in the caller's list, taken from the "position" extra (-1 if absent)
     * and sent back in finish so the caller knows which row changed.
     */
    public int position;
    public RecyclerView wordListView;

    /**
     * List size right after onCreate's load; finish compares the current size against it to decide
     * whether to report a change.
     */
    public int initialCount;


    @Override
    public void finish() {
        // Example: loaded with 3 ku, then the picker added 2, so group now has 5 and result 6
        // carries position and new_size 5; if the size is still 3, no result is set here.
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
                // OptMangWordActivity.finishWithResult returns result 5 with a "position" extra,
                // the shape read here; a missing extra gives -1 and group.get(-1) throws, which
                // the catch swallows, as it does a null data intent.
                if (resultCode == 5)
                    try {
                        resetWord(data.getIntExtra("position", -1));
                    } catch (Exception ignored) {

                    }
                break;
            case 41:
                if (resultCode == 5)
                    try {
                        // Any exception is dropped, so a failed reload leaves the previous list
                        // and header on screen.
                        changeMang();
                    } catch (Exception ignored) {

                    }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mang);

        context = MangActivity.this;

        resources = context.getResources();

        new PreferenceStore(context);

        dataManager = new DataManager(context);

        Intent data = getIntent();
        name = data.getStringExtra("mang");
        position = data.getIntExtra("position", -1);

        UiUtils.scaleDensity(context, resources);

        ico = findViewById(R.id.head_ico);
        button = findViewById(R.id.head_button);
        title = findViewById(R.id.head_title);
        sub = findViewById(R.id.head_sub);

        ico.setBackground(resources.getDrawable(R.drawable.ic_baseline_home_mang, null));
        title.setText(name);

        button.setImageResource(R.drawable.ic_baseline_opt);
        button.setOnClickListener(new MangOpenKuListener(MangActivity.this));

        wordListView = findViewById(R.id.mang_rv);
        wordListView.setLayoutManager(new LinearLayoutManager(context));

        // The row list and the header's phrase total both come from boxStore, keyed by the box
        // name.
        group = dataManager.boxStore.getKuForBox(name);
        initialCount = group.size();
        int word = dataManager.boxStore.getWordsForBox(name).size();

        // Header reads 含, the ku count, 个词库 |, the phrase count, then 个短语; for example 2 ku and 40
        // phrases give 含2个词库 | 40个短语.
        sub.setText(AppUtils.newBuilder("含").append(group.size()).append("个词库 | ").append(word).append("个短语").toString());

        adapter = new MangWordAdapter();
        wordListView.setAdapter(adapter);

    }

    /**
     * Re-reads both the ku list and the phrase total from boxStore, because the picker may have
     * added or removed ku entries.
     */
    public final void changeMang() {
        group = dataManager.boxStore.getKuForBox(name);
        int word = dataManager.boxStore.getWordsForBox(name).size();
        sub.setText(AppUtils.newBuilder("含").append(group.size()).append("个词库 | ").append(word).append("个短语").toString());
        adapter.notifyDataSetChanged();
    }

    public final void resetWord(int p) {
        // Setting both counts to -1 makes the rebind started by notifyItemRangeChanged launch a
        // fresh MangCountThread for this row instead of showing stale numbers; the header's phrase
        // total is re-read, while the ku count cannot have changed.
        KuEntry word = group.get(p);
        word.count = -1;
        word.selectedCount = -1;
        adapter.notifyItemRangeChanged(p, 1);
        int wordSize = dataManager.boxStore.getWordsForBox(name).size();
        sub.setText(AppUtils.newBuilder("含").append(group.size()).append("个词库 | ").append(wordSize).append("个短语").toString());
    }

    public MangWordAdapter adapter;

    /**
     * Row view for one ku entry; the edit icon is hidden, so a row offers only the whole-row click
     * and the delete icon.
     */
    public class MangWordHolder extends RecyclerView.ViewHolder {

        // 所属的 Activity
        public final MangActivity activity = MangActivity.this;
        public LinearLayout root;

        public TextView title;
        public TextView sub;
        public ImageView edit;
        public ImageView delete;

        public MangWordHolder(View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.item_root);

            title = itemView.findViewById(R.id.item_title);
            sub = itemView.findViewById(R.id.item_sub);
            edit = itemView.findViewById(R.id.item_edit);
            delete = itemView.findViewById(R.id.item_del);

            edit.setVisibility(View.GONE);

        }
    }

    public class MangWordAdapter extends RecyclerView.Adapter {

        @Override
        public MangWordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            //从holder_item.xml中获取View
            return new MangWordHolder(inflater.inflate(R.layout.holder_item, parent, false));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            final MangWordHolder item = (MangWordHolder) holder;

            final KuEntry word = group.get(position);

            item.title.setText(word.name);

            // A count of -1 means not yet counted; the thread gets the holder, a name built from
            // "ReadSub" and the position, and the entry. Otherwise the cached counts are shown,
            // e.g. selectedCount 3 and count 10 give 选中了3/ followed by 10 and 个短语.
            if (word.count == -1 || word.selectedCount == -1) {
                new MangCountThread(item,
                        AppUtils.concatInt("ReadSub", position),
                        word).start();
            } else
                AppUtils.appendToView(AppUtils.newBuilder("选中了").append(word.selectedCount).append("/"), word.count, "个短语", item.sub);

            item.delete.setImageResource(R.drawable.ic_baseline_delete);

            // Both listeners capture the position and entry as they were at bind time.
            item.root.setOnClickListener(new MangEditWordListener(item, position, word));

            item.delete.setOnClickListener(new MangDeleteListener(item, word, position));

        }


        @Override
        public int getItemCount() {
            return group.size();
        }

    }

}
