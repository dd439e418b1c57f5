/*
 * Saves switch5's state as the qqp preference through setSetting key 5, mapping checked to 1 and
 * unchecked to 0, with no other condition, unlike the mang switch.
 */
package app.box.ui;

import android.widget.CompoundButton;

public final class QqpCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsFragment owner;

    public QqpCheckListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

        int value;
        if (checked) {
            value = 1;
        } else {
            value = 0;
        }

        owner.setSetting(5, value);
    }

}
