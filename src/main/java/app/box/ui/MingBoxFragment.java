/*
 * Shows the 明盒 boxes from mingStore as a RecyclerView list, with a header that shows how many
 * there are. The boxes list is shared state: the adapter reads it, MingDragCallback swaps its
 * entries, and addBox and renameBox change it together with the database. Child activities report
 * back through onActivityResult with request code 30 for add, 31 for rename and 32 for a new
 * count. onCreateView must have run first, because it sets dataManager, boxes, adapter and
 * headSub.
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
import app.data.db.MingDao;
import app.data.model.MingEntry;
import app.data.model.MingWordLink;
import app.util.AppUtils;
import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.Home.HomeActivity;
import com.zaldanor.input.HUAWEI.R;

import java.util.List;

/**
 * Lists the 明盒 boxes from mingStore and supports adding, renaming and drag reordering.
 */
public class MingBoxFragment extends Fragment {

    // ui
    public HomeActivity activity;
    public Resources resources;
    public ImageView headIcon;
    public ImageView headButton;
    public TextView headTitle, headSub;
    public RecyclerView recyclerView;
    public MingBoxAdapter adapter;
    // data
    public DataManager dataManager;
    public List<MingEntry> boxes;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A missing Intent, a missing extra that leaves position at -1, or any other failure
        // throws inside this try and is caught, so that result changes nothing.
        try {
            switch (requestCode) {
                case 32: { // 更新数量
                    // Result code 6 carries the row's position and its new size. Storing the size
                    // in count lets onBindViewHolder show it directly instead of starting a count
                    // thread.
                    if (resultCode == 6) {
                        int position = data.getIntExtra("position", -1);
                        int new_size = data.getIntExtra("new_size", -1);
                        // The row is found by the position sent back, so it must still match the
                        // index in boxes.
                        MingEntry box = boxes.get(position);
                        box.count = new_size;
                        adapter.notifyItemRangeChanged(position, 1);
                    }
                } break;
                case 30: { // 添加
                    // Result code 5 carries the name typed in the dialog. Any other code, for
                    // example a cancel, adds nothing.
                    if (resultCode == 5) addBox(data.getStringExtra("new_name"));
                } break;
                case 31: { // 重命名
                    // Same result code 5 as adding, but this one also carries the position of the
                    // row to rename.
                    if (resultCode == 5) renameBox(data.getIntExtra("position", -1),
                            data.getStringExtra("new_name"));
                } break;
            }
        } catch (Exception e) {}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_c, container, false);

        // The host must be a HomeActivity, because resources and dataManager come from it.
        activity = (HomeActivity) getActivity();
        resources = activity.resources;
        dataManager = activity.dataManager;

        headIcon = view.findViewById(R.id.head_ico);
        headButton = view.findViewById(R.id.head_button);
        headTitle = view.findViewById(R.id.head_title);
        headSub = view.findViewById(R.id.head_sub);

        headIcon.setBackground(resources.getDrawable(R.drawable.ic_baseline_home_ming, null));
        headTitle.setText("明盒");
        headButton.setImageResource(R.drawable.ic_baseline_add);
        headButton.setOnClickListener(new NewMingClickListener(this));

        recyclerView = view.findViewById(R.id.c_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MingDragCallback(this));
        itemTouchHelper.attachToRecyclerView(recyclerView);

        boxes = dataManager.mingStore.db.queryMing("");
        // The header shows the list size. With 4 boxes it reads "4个", and addBox sets it again
        // after each insert.
        headSub.setText(boxes.size() + "个");

        // The adapter is made after boxes is loaded, because getItemCount and onBindViewHolder
        // read boxes directly.
        adapter = new MingBoxAdapter();
        recyclerView.setAdapter(adapter);

        return view;
    }

    public class MingBoxAdapter extends RecyclerView.Adapter<MingBoxHolder> {

        @Override
        public MingBoxHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View view = inflater.inflate(R.layout.holder_item, parent, false);
            return new MingBoxHolder(view);
        }

        @Override
        public void onBindViewHolder(MingBoxHolder holder, int position) {
            // Rows map one to one onto indexes of boxes, so boxes must be changed before the
            // adapter is notified.
            final MingEntry box = boxes.get(position);
            // title
            holder.titleView.setText(box.name);
            // sub
            if (box.count != -1) {
                // count caches the ku count. For 2 this shows "含2个词库".
                AppUtils.appendToView(AppUtils.newBuilder("含"), box.count, "个词库", holder.subView);

            } else {
                // A count of -1 means the number is not known yet. MingBoxCountThread works it out
                // for this holder and box, with a label built from "ReadSub" and the position.
                new MingBoxCountThread(holder, AppUtils.concatInt("ReadSub", position), box).start();
            }
            // button
            holder.editButton.setImageResource(R.drawable.ic_baseline_edit);
            holder.deleteButton.setImageResource(R.drawable.ic_baseline_delete);
            // click
            holder.root.setOnClickListener(new OpenMingClickListener(holder, box, position));
            holder.editButton.setOnClickListener(new RenameMingClickListener(holder, box, position));
            holder.deleteButton.setOnClickListener(new DeleteMingClickListener(holder, box, position));
        }

        @Override
        public int getItemCount() {
            return boxes.size();
        }
    }

    public class MingBoxHolder extends RecyclerView.ViewHolder {
        // 所属的 Fragment
        public final MingBoxFragment fragment = MingBoxFragment.this;
        public LinearLayout root;
        public TextView titleView;
        public TextView subView;
        public ImageView editButton;
        public ImageView deleteButton;
        public View block;

        public MingBoxHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.item_root);
            titleView = itemView.findViewById(R.id.item_title);
            subView = itemView.findViewById(R.id.item_sub);
            editButton = itemView.findViewById(R.id.item_edit);
            deleteButton = itemView.findViewById(R.id.item_del);
            block = itemView.findViewById(R.id.item_block);

            // The item layout is shared, but rows in this list always hide the block view.
            block.setVisibility(View.GONE);
        }
    }

    /**
     * Rejects a duplicate name, inserts the box into mingStore, and only then appends it to boxes.
     * The list and the store therefore change together or not at all.
     */
    public final void addBox(String name) {
        if (dataManager.mingStore.mingExists(name)) {
            UiUtils.toast("已经存在同名的明盒了……", activity);
            return;
        }
        final int new_id = dataManager.mingStore.addBox(name);

        // -1 from addBox means the insert failed, so the list stays unchanged.
        if (new_id == -1) {
            UiUtils.toast("新建明盒失败", activity);
            return;
        }

        // The new box goes to the end of the list, using the id that the store returned.
        boxes.add(new MingEntry(new_id, name));
        // notifyDataSetChanged rebinds every row, and the header below is refreshed to the new
        // size.
        adapter.notifyDataSetChanged();
        headSub.setText(boxes.size() + "个");
    }

    /**
     * Renames the row at position in both the 明盒 table and the link table, then in memory. If the
     * new name is already taken, the method stops before anything changes.
     */
    public final void renameBox(int position, String new_name) {
        if (dataManager.mingStore.mingExists(new_name)) {
            UiUtils.toast("已经存在同名的明盒了……", activity);
            return;
        }
        MingDao db = dataManager.mingStore;
        String old_name = boxes.get(position).name;

        // 新名不存在，原存在，才运行
        if (!db.mingExists(new_name) && db.mingExists(old_name)) {
            // 明盒表重命名
            ContentValues values = new ContentValues();
            values.put("box", new_name);
            // The old name is bound as a selection argument. This renames every ming_biao row
            // whose box equals it.
            db.db.database.update("ming_biao", values, "box = ?", new String[]{old_name});
            // 多对多表的明盒重命名，先查出所有旧明盒的名字
            List<MingWordLink> links = db.db.queryMingData("box = " + DatabaseUtils.sqlEscapeString(old_name));
            for (MingWordLink l : links) {
                db.db.updateColumn("ming_data_biao",
                        l.id,
                        "box",
                        new_name);
            }
        }

        // 更改数据源的写法
        boxes.get(position).name = new_name;
        // Only the renamed row is rebound.
        adapter.notifyItemRangeChanged(position, 1);
        UiUtils.toast("重命名成功", activity);
    }
}
