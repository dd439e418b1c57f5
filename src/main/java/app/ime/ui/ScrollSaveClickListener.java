/*
 * In stage 2, saves the word list's scroll position to prefs and then sends the messages; in stage
 * 3, resets sending; any other stage does nothing.
 */
package app.ime.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaldanor.input.HUAWEI.Input.InputIMEService;

import app.ime.ui.panel.InputWordPanel;

/** 保存列表滚动位置后发送消息，或重置发送 */
public final class ScrollSaveClickListener implements View.OnClickListener {
    public final InputIMEService service;

    public ScrollSaveClickListener(InputIMEService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        if (service.mingControl.stage == 2) {
            InputWordPanel iw = service.mingListView;
            // The cast requires the list's layout manager to be a LinearLayoutManager.
            int position = ((LinearLayoutManager) iw.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            View firstItemView = iw.recyclerView.getChildAt(0);
            // The offset is the first child's top minus the top padding: a top of 4 and padding of
            // 16 give -12 for a partly scrolled row. With no attached child the offset is 0.
            int offset = firstItemView != null ? firstItemView.getTop() - iw.recyclerView.getPaddingTop() : 0;
            iw.prefs.setMingScroll(position, offset);
            service.sendMessages();
        } else if (service.mingControl.stage == 3) {
            service.resetSending();
        }
    }
}
