/*
 * Toggles the service into mode 3 from mode 1 or 2, and back to mode 1 from mode 3. Each switch is
 * followed by setting the change-mode button's icon for the new mode. Any other mode value changes
 * neither the mode nor the icon.
 */
package app.ime.ui;

import android.view.View;

import com.zaldanor.input.HUAWEI.Input.InputIMEService;
import com.zaldanor.input.HUAWEI.R;

/** 在模式 1/2 与模式 3 之间切换，并更新按钮图标 */
public final class ImageToggleClickListener implements View.OnClickListener {
    public final InputIMEService service;

    public ImageToggleClickListener(InputIMEService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        if (service.mode == 1 || service.mode == 2) {
            service.switchMode(3);
            service.changeModeButton.setImageResource(R.drawable.ic_baseline_home_mang);
        } else if (service.mode == 3) {
            service.switchMode(1);
            service.changeModeButton.setImageResource(R.drawable.ic_baseline_home_ming);
        }
    }
}
