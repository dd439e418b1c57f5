/*
 * Guards the ming switch. Before saving, it checks the stored mang flag; when it refuses the
 * change, it shows a toast and restores the switch.
 */
package app.box.ui;

import android.widget.CompoundButton;

import app.util.UiUtils;

/**
 * At least one of the two box features must stay on.
 */
public final class MingCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment owner;
    public MingCheckListener(SettingsFragment owner){this.owner=owner;}

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SettingsFragment f = owner;
        boolean mingOff  = !isChecked;

        // Turning off is refused while the counterpart flag is 0. The switch is reset from the
        // stored flag, and nothing is saved.
        if (mingOff && f.preferences.getMang() == 0) {
            UiUtils.toast("盲盒/明盒功能至少要开启一个", f.activity);
            // If the stored ming flag is 1, setChecked(true) fires this listener again with
            // isChecked true. That call passes the guard and calls setSetting(2, 1).
            f.switch2.setChecked(f.preferences.getMing() == 1);
            return;
        }
        f.setSetting(2, isChecked ? 1 : 0);
    }
}
