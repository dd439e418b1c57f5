/*
 * Selects a filter option in ManglistPanel. It stores a copy of the option's name as selectedWord
 * and highlights the clicked row at once. It then redraws the previously selected row and finally
 * records the new position.
 */
package app.ime.ui.panel;

import android.view.View;

import app.data.model.BoxEntry;

import com.zaldanor.input.HUAWEI.R;

/**
 * 处理过滤选项点击事件，更新选中状态
 */
public final class OptionClickListener implements View.OnClickListener {
    public final ManglistPanel.ManglistViewHolder itemHolder;
    public final BoxEntry option;
    public final int position;

    public OptionClickListener(ManglistPanel.ManglistViewHolder holder, BoxEntry option, int position) {
        this.itemHolder = holder;
        this.option = option;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 选中
        itemHolder.panel.selectedWord = String.copyValueOf(option.name.toCharArray());
        itemHolder.optionText.setBackground(itemHolder.panel.resources.getDrawable(R.drawable.input_pan_opt_ok, null));
        itemHolder.optionText.setTextColor(itemHolder.panel.resources.getColor(R.color.input_button, null));
        // 重绘上次选中
        try {
            // Runs before selectedIndex is updated, so the old row is the one rebound; because
            // selectedWord has already changed, that row is drawn unselected. Any exception from
            // the call is swallowed.
            itemHolder.panel.adapter.notifyItemChanged(itemHolder.panel.selectedIndex);
        } catch (Exception ignored) {
        }
        // 更新记录选中
        itemHolder.panel.selectedIndex = position;
    }
}
