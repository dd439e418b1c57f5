package app.input.action;

import android.view.View;

import app.data.model.KuEntry;
import app.util.AppUtils;
import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.Pages.MingActivity;
import com.zaldanor.input.HUAWEI.R;

/**
 * Asks for confirmation with the book name in the message. The holder, entry and the row's
 * position at the click are handed to MingDeleteAction for the removal.
 */
public final class MingDeleteListener implements View.OnClickListener {

    public final MingActivity.MingWordHolder owner;

    public final KuEntry word;

    public final int position;

    @Override
    public final void onClick(View view) {
        UiUtils.confirm(this.owner.activity.context , "确定删除吗？", AppUtils.appendTwo( AppUtils.newBuilder("将从 “"), owner.activity.name,  "” 明盒中删除该词库" ), R.color.del, new MingDeleteAction(this.owner, this.word, this.owner.getAdapterPosition()));
    }

    public MingDeleteListener(MingActivity.MingWordHolder owner, KuEntry word, int position) {
        super();  this.owner = owner;  this.word = word;   this.position = position;
    }
}
