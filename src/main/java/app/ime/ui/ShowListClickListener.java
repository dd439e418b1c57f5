/*
 * Moves the service from mode 1 to mode 2 on a click; in any other mode the click is ignored.
 */
package app.ime.ui;

import android.view.View;

import com.zaldanor.input.HUAWEI.Input.InputIMEService;

/** 模式 1 下切换到模式 2 */
public final class ShowListClickListener implements View.OnClickListener {
    public final InputIMEService service;

    public ShowListClickListener(InputIMEService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        if (service.mode == 1) {
            service.switchMode(2);
        }
    }
}
