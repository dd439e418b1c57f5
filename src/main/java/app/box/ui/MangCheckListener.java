/*
 * Saves switch1's state as the mang setting, but refuses to turn it off while ming is already off,
 * so at least one of the two stays enabled.
 */
package app.box.ui;

import android.widget.CompoundButton;

import app.util.UiUtils;


    public final class MangCheckListener implements CompoundButton.OnCheckedChangeListener {
        public final SettingsFragment owner;

        public MangCheckListener(SettingsFragment settingsFragment) {
            this.owner = settingsFragment;
        }

        @Override
        public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

            if(!checked){

                if(owner.preferences.getMing() == 0) {
                    UiUtils.toast("盲盒/明盒功能至少要开启一个", owner.activity);
                    // With mang stored as 1, setChecked(true) fires this listener again with
                    // checked true, which skips the guard and writes 1 back.
                    owner.switch1.setChecked(owner.preferences.getMang() == 1);
                    return;
                }
            }

            int value;
            if (checked) {
                value = 1;
            } else {
                value = 0;
            }

            owner.setSetting(1, value);
        }




    }
