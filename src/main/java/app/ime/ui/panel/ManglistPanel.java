/*
 * Drives one RecyclerView that shows either the pending texts (mode 1) or the filter options (mode
 * 2). Which one is chosen only by the mode field, which the adapter and every view holder read.
 * The adapter sizes, inflates and binds rows from the list for the current mode, and each holder
 * looks up the views of the mode it was created under. In mode 2 the chosen option is tracked
 * through selectedWord and selectedIndex, which both bind and OptionClickListener update.
 */
package app.ime.ui.panel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.model.BoxEntry;
import app.ime.ui.model.PendingEntry;
import app.membership.PreferenceStore;

import com.zaldanor.input.HUAWEI.R;

import java.util.List;

/**
 * 发出文字等待提示记录 Adapter & Holder；
 * 或 过滤选项 Adapter & Holder
 */
public class ManglistPanel {
    public Context context;
    public Resources resources;
    public PreferenceStore settings;
    public View rootView;
    public RecyclerView recyclerView;  // 列表
    public ManglistAdapter adapter;    // 列表适配器

    public List<PendingEntry> items; // 发出文字列表项
    public List<BoxEntry> optionItems;      // 过滤选项
    public int savedShowCount;     // 图标显示为 ic_baseline_r 的最大位置
    public int mode;             // 列表显示模式（1 发出文字 / 2 过滤选项）
    public int selectedIndex;    // 选择节点（过滤选项）
    public String selectedWord;  // 选择关键字（过滤选项）

    public ManglistPanel(Context context, Resources resources, PreferenceStore settings,
                         View rootView, RecyclerView recyclerView,
                         List<PendingEntry> items, List<BoxEntry> optionItems) {
        this.context = context;
        this.resources = resources;
        this.settings = settings;
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.adapter = new ManglistAdapter();
        this.items = items;
        this.optionItems = optionItems;
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        this.recyclerView.setAdapter(this.adapter);
        // The value is -1 when the preference is missing; then no row position qualifies, and with
        // more than one item every row gets the hide icon.
        this.savedShowCount = this.settings.prefs.getInt("show_n", -1);
        this.mode = 1;
        this.selectedIndex = -1;
        this.selectedWord = "";
    }

    /**
     * 适配器定义
     */
    public class ManglistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            // Any mode other than 1 or 2 reports zero rows, so no holders are created or bound
            // then.
            if (mode == 1) {
                return items.size();
            } else if (mode == 2) {
                return optionItems.size();
            } else {
                return 0;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ManglistViewHolder itemHolder = (ManglistViewHolder) holder;
            if (mode == 1) {
                itemHolder.bind(items.get(position), null, position);
            } else if (mode == 2) {
                itemHolder.bind(null, optionItems.get(position), position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            if (mode == 1) {
                View itemView = layoutInflater.inflate(R.layout.holder_input_show, parent, false);
                return new ManglistViewHolder(itemView);
            } else if (mode == 2) {
                View itemView = layoutInflater.inflate(R.layout.holder_input_mang_opt, parent, false);
                return new ManglistViewHolder(itemView);
            }
            return null;
        }
    }

    /**
     * 定义适配器内部类 ViewHolder，用来提供数据给 ManglistAdapter
     */
    public class ManglistViewHolder extends RecyclerView.ViewHolder {
        /**
         * Exposes the outer panel so listeners in other classes can reach its selection fields,
         * resources and adapter.
         */
        public final ManglistPanel panel = ManglistPanel.this; // 所属面板，供点击事件访问
        public ImageView icon;         // 提示图标
        public TextView titleText;     // 文字
        public TextView optionText;    // 选项名称

        public ManglistViewHolder(View itemView) {
            super(itemView);
            // Views are looked up for the mode current at construction, while bind uses the views
            // of the mode current at binding, so the two must match.
            if (mode == 1) {
                icon = itemView.findViewById(R.id.holder_show_img);
                titleText = itemView.findViewById(R.id.holder_show_text);
            } else {
                optionText = itemView.findViewById(R.id.holder_mang_opt_text);
            }
        }

        @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
        public void bind(PendingEntry item, BoxEntry option, int position) {
            if (mode == 1) { // 临时列表
                // 图标
                if (items.size() == 1) {
                    icon.setVisibility(View.INVISIBLE);
                } else if (position <= savedShowCount) {
                    icon.setImageResource(R.drawable.ic_baseline_r);
                    icon.setVisibility(View.VISIBLE);
                } else {
                    icon.setImageResource(R.drawable.ic_baseline_r_hide);
                    icon.setVisibility(View.VISIBLE);
                }
                // 等待提示
                int st = item.state;
                // State -1 shows the text itself. Any other state shows only a small wait label
                // with the seconds, in the input_ing color: state 5 yields the label with 5 in it.
                if (st == -1) {
                    titleText.setText(item.text);
                    titleText.setTextColor(resources.getColor(R.color.text, null));
                } else {
                    titleText.setText(Html.fromHtml(new StringBuilder().append("<small>[等待").append(st).append("秒]</small>").toString(), Html.FROM_HTML_MODE_LEGACY));
                    titleText.setTextColor(resources.getColor(R.color.input_ing, null));
                }
            } else if (mode == 2) { // 过滤选项
                optionText.setText(option.name);
                // Matching is by name, not index, so whenever the chosen option's row is rebound
                // it records its current position in selectedIndex. OptionClickListener later
                // redraws that position.
                if (selectedWord.equals(option.name)) {
                    optionText.setBackground(resources.getDrawable(R.drawable.input_pan_opt_ok, null));
                    optionText.setTextColor(resources.getColor(R.color.input_button, null));
                    selectedIndex = position;
                } else {
                    optionText.setBackground(resources.getDrawable(R.drawable.none, null));
                    optionText.setTextColor(resources.getColor(R.color.text, null));
                }

                // 设置点击事件
                optionText.setOnClickListener(new OptionClickListener(this, option, position));
            }
        }
    }
}
