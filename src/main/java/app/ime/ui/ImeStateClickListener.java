/*
 * Acts on the small panel's state while in mode 1: state 2 (send button shown) sends the loaded
 * messages, state 3 (cancel shown) resets sending, and any other state does nothing. In mode 2 a
 * click returns to mode 1.
 */
package app.ime.ui;

import android.view.View;

import com.zaldanor.input.HUAWEI.Input.InputIMEService;

/** 按当前模式与小面板状态处理点击：发送、重置发送或切回模式 1 */
public final class ImeStateClickListener implements View.OnClickListener {
    public final InputIMEService service;

    public ImeStateClickListener(InputIMEService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        if (service.mode == 1) {
            int st = service.mangControl.state;
            if (st == 2) {
                service.sendMessages();
            } else if (st == 3) {
                service.resetSending();
            }
        } else if (service.mode == 2) {
            service.switchMode(1);
        }
    }
}
