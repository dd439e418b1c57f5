/*
 * In mode 1, loads messages with a null argument and sends them at once, unless sendMode is 0; in
 * that case it shows the small panel's send state and leaves sending to a later tap. In mode 2,
 * stores the list's selected word as the mang title and returns to mode 1. Other modes do nothing.
 */
package app.ime.ui;

import android.view.View;

import com.zaldanor.input.HUAWEI.Input.InputIMEService;

/** 模式 1：加载并发送消息；模式 2：设置标题后切回模式 1 */
public final class ImeActionClickListener implements View.OnClickListener {
    public final InputIMEService service;

    public ImeActionClickListener(InputIMEService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        if (service.mode == 1) {
            service.loadMessages(null);
            if (service.sendMode != 0) {
                service.sendMessages();
            } else {
                service.mangControl.showState(2);
            }
        } else if (service.mode == 2) {
            service.setMangTitle(service.mangListView.selectedWord);
            service.switchMode(1);
        }
    }
}
