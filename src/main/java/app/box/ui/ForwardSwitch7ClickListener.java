/*
 * Forwards a tap on the settings row to switch7 through performClick, so tapping the row toggles
 * the switch exactly as tapping the switch itself would, including firing its checked-change
 * listener.
 */
package app.box.ui;

import android.view.View;

    public final class ForwardSwitch7ClickListener implements View.OnClickListener {
        public final SettingsFragment owner;

        public ForwardSwitch7ClickListener(SettingsFragment settingsFragment) {
            this.owner = settingsFragment;
        }

        @Override
        public final void onClick(View view) {

            SettingsFragment settingsFragment = owner;

            settingsFragment.switch7.performClick();
        }

    }
