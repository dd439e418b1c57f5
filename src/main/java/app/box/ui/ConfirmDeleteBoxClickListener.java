/*
 * Handles a tap on a box row's delete control by opening a confirmation dialog that names the box,
 * leaving the actual delete to a DeleteBoxAction.
 */
package app.box.ui;

import android.view.View;

import app.data.model.BoxEntry;
import app.util.AppUtils;
import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.R;

public final class ConfirmDeleteBoxClickListener implements View.OnClickListener {
    public final WordBoxFragment.WordBoxHolder owner;
    public final BoxEntry box;
    public final int position;

    public ConfirmDeleteBoxClickListener(WordBoxFragment.WordBoxHolder owner, BoxEntry box, int position) {
        this.owner = owner;
        this.box = box;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        WordBoxFragment.WordBoxHolder wordBoxHolder = owner;

        BoxEntry box = this.box;
        // The position is read from the holder at click time rather than taken from the
        // constructor value, so a row moved by an earlier removal passes its current index.
        int position = wordBoxHolder.getAdapterPosition();
        UiUtils.confirm(wordBoxHolder.fragment.activity, "确定删除吗？", AppUtils.appendTwo(AppUtils.newBuilder("将删除 “"), box.name, "” 盲盒"), R.color.del, new DeleteBoxAction(wordBoxHolder, box, position));
    }

}
