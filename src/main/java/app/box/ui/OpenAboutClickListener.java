/*
 * Starts AboutActivity from its settings row with plain startActivity, so nothing returns to the
 * fragment. The Intent uses the owner's activity field, which onCreateView sets first.
 */
package app.box.ui;

import android.content.Intent;
import android.view.View;

import com.zaldanor.input.HUAWEI.Pages.AboutActivity;

public final class OpenAboutClickListener implements View.OnClickListener {
        public final SettingsFragment owner;

        public OpenAboutClickListener(SettingsFragment owner) {
            this.owner = owner;
        }

        @Override
        public final void onClick(View view) {

            SettingsFragment settingsFragment = owner;

            settingsFragment.startActivity(new Intent(settingsFragment.activity, AboutActivity.class));
        }
    }
