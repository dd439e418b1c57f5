/*
 * Carries the service so SelectOptionClickListener can cast the panel's listener back to this type
 * and reach it.
 */
package app.ime.ui;

import com.zaldanor.input.HUAWEI.Input.InputIMEService;

import app.ime.ui.panel.OptionListPanel.OptionCallback;

/** 将 OptionListPanel 的选项点击回调转发到 Service */
public final class ServiceCallback implements OptionCallback {
    public final InputIMEService service;

    public ServiceCallback(InputIMEService service) {
        this.service = service;
    }
}
