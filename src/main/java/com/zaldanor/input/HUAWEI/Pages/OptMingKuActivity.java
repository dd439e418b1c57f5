/*
 * Shows every ku entry in a scrolling list and marks the ones already linked to the ming name
 * passed in the "ming" intent extra, with the header subtitle giving how many are linked. onCreate
 * loads the full list with kuStore.getAllKu and the linked ones with mingStore.getKuForMing. The
 * adapter binds each row from words and marks it selected when its id matches an entry in
 * selectedWords. Row clicks go to MingKuSelectListener with the holder and entry, and the done
 * button goes to CloseOptMingKuListener. On Back, result code 5 is returned only when changed is
 * true.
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

import app.input.action.CloseOptMingKuListener;
import app.input.action.MingCountThread;
import app.input.action.MingKuSelectListener;
import app.data.DataManager;
import app.data.model.KuEntry;
import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.R;

import java.util.List;

public class OptMingKuActivity extends AppCompatActivity {
    public Context context; //  环境
    public Resources resources; //  资源
    public DataManager dataManager;
    /**
     * Name of the ming being edited; it is read once from the intent and used in the title and for
     * the linked-ku query.
     */
    public String ming;
    /**
     * Starts false; Back checks it to decide whether to send result code 5 before finishing.
     */
    public boolean changed = false;

    //  Head
    public ImageView headIcon;
    public ImageView headButton;
    public TextView headTitle;
    public TextView headSub;
    public List<KuEntry> words; // 词库列表
    public List<KuEntry> selectedWords; //  选中词库列表
    public RecyclerView optRecycler;
    public OptMingKuActivity.KuAdapter adapter; // 列表适配器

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
        // If the extra is missing this is null, and the string concatenation in the title then
        // prints "null | 挑选词库".
        ming = intent.getStringExtra("ming");
        //  基础适配
        UiUtils.scaleDensity(context, resources);
        //  Head布局
        headIcon = findViewById(R.id.head_ico);
        headButton = findViewById(R.id.head_button);
        headTitle = findViewById(R.id.head_title);
        headSub = findViewById(R.id.head_sub);
        headIcon.setBackground(resources.getDrawable(R.drawable.ic_baseline_title_opt, null));
        headTitle.setText(ming + " | 挑选词库"); // 标题
        headButton.setImageResource(R.drawable.ic_baseline_done);
        headButton.setOnClickListener(new CloseOptMingKuListener(this));
        //  设置列表
        optRecycler = findViewById(R.id.opt_rv);
        optRecycler.setLayoutManager(new LinearLayoutManager(context));
        // 获取数据
        words = dataManager.kuStore.getAllKu();
        // Membership is later tested by comparing id fields, not object identity, so these entries
        // need not be the same instances as those in words.
        selectedWords = dataManager.mingStore.getKuForMing(ming);
        // The count is taken once here, for example 3 linked entries give "已挑选3个词库"; later
        // selections do not update it from this method.
        headSub.setText(new StringBuilder("已挑选").append(selectedWords.size()).append("个词库").toString());
        //  适配
        adapter = new OptMingKuActivity.KuAdapter();
        optRecycler.setAdapter(adapter);
    }

    public class KuAdapter extends RecyclerView.Adapter<KuHolder> {

        @Override
        public void onBindViewHolder(@NonNull KuHolder holder, int position) {
            // Rows map one-to-one onto words by index, so position must be below words.size(),
            // which getItemCount returns.
            KuEntry item = words.get(position);
            holder.position = position; //  位置
            holder.item = item;
            //  标题
            holder.titleView.setText(item.name);
            //  子项
            if (holder.item.count != -1 && holder.item.selectedCount != -1) {
                holder.subView.setText(holder.item.count + "个短语");
            } else {
                new MingCountThread(holder, "ReadSub" + holder.position).start();
            }
            //  背景
            holder.state = -1; // a recycled holder still holds the state of its previous row
            // Linear scan by id over selectedWords: state becomes 1 on the first match, else 0, so
            // each bind costs one pass over the selected list.
            if (holder.state == -1) {
                for (KuEntry old : selectedWords) {
                    if (old.id == holder.item.id) {
                        holder.state = 1;
                        break;
                    }
                }
                if (holder.state == -1) {
                    holder.state = 0;
                }
            }
            // Must follow the state decision, because updateBackground picks the drawable from
            // state alone.
            holder.updateBackground();
            //  点击
            holder.rootView.setOnClickListener(new MingKuSelectListener(holder, item));
        }

        @NonNull
        @Override
        public KuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            return new KuHolder(inflater.inflate(R.layout.holder_opt_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return words.size();
        }
    }

    public class KuHolder extends RecyclerView.ViewHolder {
        // 所属的 Activity
        public final OptMingKuActivity activity = OptMingKuActivity.this;
        public LinearLayout rootView;
        public TextView titleView;
        public TextView subView;
        public ImageView optView;
        public KuEntry item; //  项目
        /**
         * Index of the row this holder was last bound to; it is refreshed on every bind since
         * holders are reused.
         */
        public int position; //  位置
        /**
         * -1 means not yet decided, 0 not selected, 1 selected.
         */
        public int state = -1; //  状态

        public KuHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.item_root);
            titleView = itemView.findViewById(R.id.item_title);
            subView = itemView.findViewById(R.id.item_sub);
            optView = itemView.findViewById(R.id.item_opt);
            //  适配
            optView.setForeground(resources.getDrawable(R.drawable.pan_ripple_20_opt_ming, null));
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        public final void updateBackground() {
            // Only state 1 gets the highlighted drawable; both 0 and -1 fall to the plain one.
            if (state == 1) {
                optView.setBackground(resources.getDrawable(R.drawable.pan_button_item_opt_ming, null));
            } else {
                optView.setBackground(resources.getDrawable(R.drawable.pan_button_item, null));
            }
        }
    }

    @Override // 拦截Back键
    public void onBackPressed() {
        if (changed) {
            setResult(5, new Intent());
        }
        finish();
    }
}
