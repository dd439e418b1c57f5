package app.input.action;

import android.view.View;

import app.data.model.KuEntry;
import app.util.AppUtils;
import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.Pages.MangActivity;
import com.zaldanor.input.HUAWEI.R;

/**
 * Asks for confirmation with the book name in the message. The holder, entry and the row's
 * position at the click are handed to MangDeleteAction for the removal.
 */
public final class MangDeleteListener implements View.OnClickListener {

    public final MangActivity.MangWordHolder owner;

    public final KuEntry word;

    public final int position;

    @Override
    public final void onClick(View view) {
        UiUtils.confirm(owner.activity.context , "确定删除吗？", AppUtils.appendTwo( AppUtils.newBuilder("将从 “"), owner.activity.name,  "” 盲盒中删除该词库" ), R.color.del, new MangDeleteAction(owner, word, owner.getAdapterPosition()));
    }

    public MangDeleteListener(MangActivity.MangWordHolder owner, KuEntry word, int position) {
        this.owner = owner;
        this.word = word;
        this.position = position;
    }

}
