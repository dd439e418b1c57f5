/*
 * Shows the word libraries in a RecyclerView with a header, a new-library button and drag
 * reordering. onCreateView loads kuList from kuStore and attaches KuAdapter. Each row binds click,
 * rename and delete listeners that carry the row's entry and position. Results from started
 * activities come back to onActivityResult, which sends request 10 with result 5 to renameKu,
 * request 11 with result 5 to addKu, and request 12 with result 6 to a count update. kuList is
 * shared by the adapter, the drag callback and the row listeners, and each of them changes it in
 * place.
 */
package app.box.ui;

import android.content.Intent;
import android.content.res.Resources;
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
import app.data.db.KuDao;
import app.data.model.BoxWordLink;
import app.data.model.KuEntry;
import app.data.model.MingWordLink;
import app.data.model.WordEntry;
import app.util.AppUtils;
import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.Home.HomeActivity;
import com.zaldanor.input.HUAWEI.R;

import java.util.List;

public class KuFragment extends Fragment {
    //数据
    public List<KuEntry> kuList;
    public KuAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Assigned in onCreateView by casting getActivity, so the fragment works only inside a
     * HomeActivity.
     */
    public HomeActivity activity;
    public DataManager dataManager;
    public Resources resources;
    public ImageView headButton;
    public ImageView headIcon;
    public TextView headTitle;
    public TextView headSubtitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View homeView= inflater.inflate(R.layout.fragment_a, container, false);
        activity = (HomeActivity) getActivity();
        resources=activity.resources;
        dataManager = activity.dataManager;
        headIcon=homeView.findViewById(R.id.head_ico);
        headButton=homeView.findViewById(R.id.head_button);
        headTitle=homeView.findViewById(R.id.head_title);
        headSubtitle=homeView.findViewById(R.id.head_sub);
        //设置图标和标题
        headIcon.setBackground(resources.getDrawable(R.drawable.ic_baseline_home_ku,null));
        headTitle.setText("词库");
        //新建按钮
        headButton.setImageResource(R.drawable.ic_baseline_add);
        headButton.setOnClickListener(new NewLibraryClickListener(this));
        //recyclerview初始化
        recyclerView=homeView.findViewById(R.id.a_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        //拖动
        ItemTouchHelper.Callback callback2 = new KuDragCallback(this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback2);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        //词库数据
        kuList=dataManager.kuStore.getAllKu();
        // The count text is set here and again in addKu and DeleteKuAction. A rename leaves it unchanged.
        headSubtitle.setText(kuList.size() + "个");
        //adapter
        adapter =new KuAdapter(null);
        recyclerView.setAdapter(adapter);
        return homeView;
    }

    /**
     * Any exception is swallowed, which drops the result silently. For example, a missing
     * "position" extra gives -1, and kuList.get(-1) throws.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == 10 && resultCode == 5){
                //重命名
                int position=data.getIntExtra("position",-1);
                String newName=data.getStringExtra("new_name");
                renameKu(position,newName);
            }
            else if (requestCode == 11 && resultCode == 5){
                //新建
                String newName=data.getStringExtra("new_name");
                addKu(newName);
            }else if (requestCode == 12 && resultCode == 6){
                //更新短语数量
                int newSize=data.getIntExtra("new_size",-1);
                int position=data.getIntExtra("position",-1);
                // count holds the phrase count, and any value other than -1 is shown
                // directly on bind.
                kuList.get(position).count=newSize;
                // Rebinds just this row. Because count is no longer -1, the new size is shown
                // without starting a counting thread.
                adapter.notifyItemRangeChanged(position,1);
            }
        }catch (Exception ignored){}
    }

    /**
     * Rejects a name that kuStore already has, and stops when addCategory returns -1. Otherwise
     * the new entry is appended at the end of kuList and every row is rebound.
     */
    public final void addKu(String newName) {
        //去重
        if (dataManager.kuStore.containsKu(newName)){
            UiUtils.toast("已经存在同名的词库了……",activity);
            return;
        }
        //添加
        int newId=dataManager.kuStore.addCategory(newName);
        if (newId==-1) {
            UiUtils.toast("新建词库失败",activity);
            return;
        }
        //通知
        kuList.add(new KuEntry(newId,newName));
        adapter.notifyDataSetChanged();
        headSubtitle.setText(kuList.size() + "个");
    }

    /**
     * The old name comes from the database row with this id, not from the list. Every word,
     * box-link and ming-link row carrying the old name is updated by id. If the row lookup fails,
     * the labelled block is left and only the list entry is renamed.
     */
    public final void renameKu(int position, String newName) {
        //去重
        if (dataManager.kuStore.containsKu(newName)){
            UiUtils.toast("已经存在同名的词库了……",activity);
            return;
        }
        KuDao dd = dataManager.kuStore;
        int id = kuList.get(position).id;
        //数据库更新失败时仍更新列表
        updateDb:
        if(!dd.containsKu(newName)) {
            KuEntry kuEntry;
            try {
                kuEntry=dd.db.queryKu("_id = " + id).get(0);
            }catch (Exception ignored){
                break updateDb;
            }
            String ku=kuEntry.name;
            //转义单引号
            String kuLiteral=String.valueOf(ku).replace("'","''");
            //更新ku_biao
            dd.db.updateColumn("ku_biao",id,"ku",newName);
            //更新word_biao
            List<WordEntry> words = dd.db.queryWords("ku = '" + kuLiteral + "'");
            List<BoxWordLink> boxLinks = dd.db.queryMangData("ku = '" + kuLiteral + "'");
            List<MingWordLink> mingLinks = dd.db.queryMingData("ku = '" + kuLiteral + "'");
            for (WordEntry word:words){
                dd.db.updateColumn("word_biao",word.id,"ku",newName);
            }
            for (BoxWordLink boxLink:boxLinks){
                dd.db.updateColumn("mang_data_biao",boxLink.id,"ku",newName);
            }
            for (MingWordLink mingLink:mingLinks){
                dd.db.updateColumn("ming_data_biao",mingLink.id,"ku",newName);
            }
        }
        //通知
        kuList.get(position).name=newName;
        adapter.notifyItemRangeChanged(position,1);
        UiUtils.toast("重命名成功",activity);
    }

    public class KuAdapter extends RecyclerView.Adapter {
        @Override
        public KuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View itemView = inflater.inflate(R.layout.holder_item,parent, false);
            return new KuViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            KuViewHolder holder=(KuViewHolder) viewHolder;
            KuEntry ku=kuList.get(position);
            holder.itemTitle.setText(ku.name);
            if (ku.count!=-1)
                AppUtils.appendToView(new StringBuilder(),ku.count,
                        "个短语",holder.itemSub);
            else new KuSubCountThread(holder,AppUtils.concatInt("ReadSub",position),ku).start();
            //Button
            holder.itemEdit.setImageResource(R.drawable.ic_baseline_edit);
            holder.itemDelete.setImageResource(R.drawable.ic_baseline_delete);
            //监听
            holder.itemRoot.setOnClickListener(new KuClickListener(holder,ku,position));
            holder.itemEdit.setOnClickListener(new RenameKuClickListener(holder,ku,position));
            holder.itemDelete.setOnClickListener(new DeleteKuClickListener(holder,ku,position));
        }


        @Override
        public int getItemCount() {return kuList.size();}

        public KuAdapter(KuDragCallback callback) {
        }
    }

    /**
     * owner lets listeners and counting threads reach the fragment's activity and dataManager.
     * itemBlock is hidden for every library row.
     */
    public class KuViewHolder extends RecyclerView.ViewHolder {
        // 所属的 Fragment
        public final KuFragment owner = KuFragment.this;
        public LinearLayout itemRoot;
        public TextView itemTitle;
        public TextView itemSub;
        public ImageView itemEdit;
        public ImageView itemDelete;
        public View itemBlock;
        public KuViewHolder(View itemView) {
            super(itemView);
            itemRoot = itemView.findViewById(R.id.item_root);
            itemTitle = itemView.findViewById(R.id.item_title);
            itemSub = itemView.findViewById(R.id.item_sub);
            itemEdit = itemView.findViewById(R.id.item_edit);
            itemDelete = itemView.findViewById(R.id.item_del);
            itemBlock = itemView.findViewById(R.id.item_block);
            itemBlock.setVisibility(View.GONE);
        }
    }
}
