/*
 * Starts HelpActivity when the settings header button is pressed. The Intent's context is the
 * owner's activity field, which onCreateView sets before this listener is attached.
 */
package app.box.ui;

import android.content.Intent;
import android.view.View;

import com.zaldanor.input.HUAWEI.Pages.HelpActivity;

    public final class OpenHelpClickListener implements View.OnClickListener {
        public final SettingsFragment owner;

        public OpenHelpClickListener(SettingsFragment owner) {
            this.owner = owner;
        }

        @Override
        public final void onClick(View view) {

            SettingsFragment settingsFragment = owner;

            settingsFragment.startActivity(new Intent(settingsFragment.activity, HelpActivity.class));
        }
    }
