package app.ime.ui.panel;

import android.view.View;

import app.data.model.MingEntry;
import app.ime.ui.ServiceCallback;

import com.zaldanor.input.HUAWEI.R;

/**
 * 处理选项点击事件
 */
public final class SelectOptionClickListener implements View.OnClickListener {
    public final OptionListPanel.OptionHolder optionHolder;
    public final MingEntry option;
    public final int position;

    public SelectOptionClickListener(OptionListPanel.OptionHolder holder, MingEntry option, int position) {
        this.optionHolder = holder;
        this.option = option;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 选中
        optionHolder.panel.selected = String.copyValueOf(option.name.toCharArray());
        // The clicked option is highlighted right away. selected has already been set to a copy of
        // the option name.
        optionHolder.wordText.setBackground(optionHolder.panel.resources.getDrawable(R.drawable.input_pan_opt_ok, null));
        optionHolder.wordText.setTextColor(optionHolder.panel.resources.getColor(R.color.input_button, null));
        // 重绘上次选中
        try {
            // Takes the old selected index, so it must come before the assignment below. Any
            // exception is swallowed.
            optionHolder.panel.adapter.notifyItemChanged(optionHolder.panel.current);
        } catch (Exception ignored) {
        }
        // 更新记录选中
        optionHolder.panel.current = position;
        // 通知 InputIMEService
        ServiceCallback callback = (ServiceCallback) optionHolder.panel.listener;
        // Reads selected through the service's mingOptionsView after selected was updated above.
        callback.service.setMingTitle(callback.service.mingOptionsView.selected);
    }
}
