/*
 * Shows the 盲盒 boxes from boxStore as a RecyclerView list and lets rows be added, renamed, deleted
 * and dragged. The boxes list is shared state: WordBoxAdapter reads it, BoxDragCallback reorders
 * it, and addBox and renameBox keep it in step with the mang tables. Results from child activities
 * come back through onActivityResult with request codes 30, 31 and 32. That handling relies on the
 * fields set in onCreateView.
 */
package app.box.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.data.DataManager;
import app.data.db.BoxDao;
import app.data.model.BoxEntry;
import app.data.model.BoxWordLink;
import app.util.AppUtils;
import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.Home.HomeActivity;
import com.zaldanor.input.HUAWEI.R;

import java.util.List;

/**
 * Lists the 盲盒 boxes from boxStore, keeps the header count in step, and lets rows be reordered by
 * dragging.
 */
public class WordBoxFragment extends Fragment {

    // ui
    public HomeActivity activity;
    public Resources resources;
    public ImageView headIcon;
    public ImageView headButton;
    public TextView headTitle, headSub;
    public RecyclerView recyclerView;
    public WordBoxAdapter adapter;
    // data
    public DataManager dataManager;
    public List<BoxEntry> boxes;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any failure, such as a null Intent or a position of -1, is caught here, and that result
        // is then ignored.
        try {
            switch (requestCode) {
                case 32: { // 更新数量
                    // Result code 6 means the child screen changed this box's ku count. The count
                    // is cached so the rebind below shows it without a new count thread.
                    if (resultCode == 6) {
                        int position = data.getIntExtra("position", -1);
                        int new_size = data.getIntExtra("new_size", -1);
                        BoxEntry box = boxes.get(position);
                        box.count = new_size;
                        adapter.notifyItemRangeChanged(position, 1);
                    }
                } break;
                case 30: { // 添加
                    // Result code 5 from the add dialog carries the name in "new_name". Other
                    // codes leave the list as it is.
                    if (resultCode == 5) addBox(data.getStringExtra("new_name"));
                } break;
                case 31: { // 重命名
                    // A rename also returns code 5, together with the row position it was opened
                    // for.
                    if (resultCode == 5) renameBox(data.getIntExtra("position", -1),
                            data.getStringExtra("new_name"));
                } break;
            }
        } catch (Exception e) {}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_b, container, false);

        // The host must be a HomeActivity, because resources and dataManager are read from it.
        activity = (HomeActivity) getActivity();
        resources = activity.resources;
        dataManager = activity.dataManager;

        headIcon = view.findViewById(R.id.head_ico);
        headButton = view.findViewById(R.id.head_button);
        headTitle = view.findViewById(R.id.head_title);
        headSub = view.findViewById(R.id.head_sub);

        headIcon.setBackground(resources.getDrawable(R.drawable.ic_baseline_home_mang, null));
        headTitle.setText("盲盒");
        headButton.setImageResource(R.drawable.ic_baseline_add);
        headButton.setOnClickListener(new NewBoxClickListener(this));

        recyclerView = view.findViewById(R.id.b_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new BoxDragCallback(this));
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // Loading the list has to come before the header text and the adapter below, since both
        // read boxes.
        boxes = dataManager.boxStore.db.queryMang("");
        // The header shows the list size, e.g. 3 boxes give "3个". addBox and DeleteBoxAction refresh it too.
        headSub.setText(boxes.size() + "个");

        adapter = new WordBoxAdapter();
        recyclerView.setAdapter(adapter);

        return view;
    }

    public class WordBoxAdapter extends RecyclerView.Adapter<WordBoxHolder> {

        @Override
        public WordBoxHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View view = inflater.inflate(R.layout.holder_item, parent, false);
            return new WordBoxHolder(view);
        }

        @Override
        public void onBindViewHolder(WordBoxHolder holder, int position) {
            // The position indexes boxes directly, so it is only valid while the list and the
            // adapter agree.
            final BoxEntry box = boxes.get(position);
            // title
            holder.titleView.setText(box.name);
            // sub
            if (box.count != -1) {
                // count caches the ku count. For 5 this shows "含5个词库".
                AppUtils.appendToView(AppUtils.newBuilder("含"), box.count, "个词库", holder.subView);

            } else {
                // For count -1, BoxCountThread fills in the subtitle later for this holder and
                // box. It gets a label built from "ReadSub" and the position.
                new BoxCountThread(holder, AppUtils.concatInt("ReadSub", position), box).start();
            }
            // button
            holder.editButton.setImageResource(R.drawable.ic_baseline_edit);
            holder.deleteButton.setImageResource(R.drawable.ic_baseline_delete);
            // click
            holder.root.setOnClickListener(new OpenMangClickListener(holder, box, position));
            holder.editButton.setOnClickListener(new RenameBoxClickListener(holder, box, position));
            holder.deleteButton.setOnClickListener(new ConfirmDeleteBoxClickListener(holder, box, position));
        }

        @Override
        public int getItemCount() {
            return boxes.size();
        }
    }

    public class WordBoxHolder extends RecyclerView.ViewHolder {
        // 所属的 Fragment
        public final WordBoxFragment fragment = WordBoxFragment.this;
        public LinearLayout root;
        public TextView titleView;
        public TextView subView;
        public ImageView editButton;
        public ImageView deleteButton;
        public View block;

        public WordBoxHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.item_root);
            titleView = itemView.findViewById(R.id.item_title);
            subView = itemView.findViewById(R.id.item_sub);
            editButton = itemView.findViewById(R.id.item_edit);
            deleteButton = itemView.findViewById(R.id.item_del);
            block = itemView.findViewById(R.id.item_block);

            // The shared holder_item layout has a block view that this list never shows.
            block.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a 盲盒 only if no box already has this name. The entry is appended to boxes only after
     * the store returns a valid id.
     */
    public final void addBox(String name) {
        if (dataManager.boxStore.boxExists(name)) {
            UiUtils.toast("已经存在同名的盲盒了……", activity);
            return;
        }
        final int new_id = dataManager.boxStore.addBox(name);

        // An id of -1 means the insert failed. The list and the header are not touched.
        if (new_id == -1) {
            UiUtils.toast("新建盲盒失败", activity);
            return;
        }

        // The new entry joins the end of boxes, and the header then shows the new size, for
        // example 3 boxes become "4个".
        boxes.add(new BoxEntry(new_id, name));
        adapter.notifyDataSetChanged();
        headSub.setText(boxes.size() + "个");
    }

    /**
     * Changes a box's name in mang_biao, in every mang_data_biao link row, and in the list entry
     * at position. A name already in use stops the method before any write.
     */
    public final void renameBox(int position, String new_name) {
        if (dataManager.boxStore.boxExists(new_name)) {
            UiUtils.toast("已经存在同名的盲盒了……", activity);
            return;
        }
        BoxDao db = dataManager.boxStore;
        String old_name = boxes.get(position).name;

        // 表目标不存在，原存在，才运行
        if (!db.boxExists(new_name) && db.boxExists(old_name)) {
            // 盲盒表重命名
            ContentValues values = new ContentValues();
            values.put("box", new_name);
            // Every mang_biao row whose box equals the old name is updated, with the name passed
            // as a bound argument.
            db.db.database.update("mang_biao", values, "box = ?", new String[]{old_name});
            // 多对多表的盒子重命名，先查出所有旧盒子的名字
            List<BoxWordLink> links = db.db.queryMangData("box = " + DatabaseUtils.sqlEscapeString(old_name));
            for (BoxWordLink l : links) {
                db.db.updateColumn("mang_data_biao",
                        l.id,
                        "box",
                        new_name);
            }
        }

        // 更改数据源的写法
        boxes.get(position).name = new_name;
        // Only the one changed row is rebound. No other position shifts.
        adapter.notifyItemRangeChanged(position, 1);
        UiUtils.toast("重命名成功", activity);
    }
}
