/*
 * On a click, raises the service's hidePending flag and then hides the input method window.
 */
package app.ime.ui;

import android.view.View;

import com.zaldanor.input.HUAWEI.Input.InputIMEService;

/** 标记 hidePending 并隐藏输入法窗口 */
public final class HideWindowClickListener implements View.OnClickListener {
    public final InputIMEService service;

    public HideWindowClickListener(InputIMEService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        // Set first, so the flag is already true by the time hideWindow runs.
        service.hidePending = true;
        service.hideWindow();
    }
}
