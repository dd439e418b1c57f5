/*
 * Stores the spinner's selected index as the send preference through setSetting key 3. The saved
 * value is the item position, so picking the third entry stores 2. Clearing the selection changes
 * nothing.
 */
package app.box.ui;

import android.view.View;
import android.widget.AdapterView;

    public class SendSpinnerListener implements AdapterView.OnItemSelectedListener {
        public final SettingsFragment owner;

        public SendSpinnerListener(SettingsFragment settingsFragment) {
            this.owner = settingsFragment;
        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            owner.setSetting(3, position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };
