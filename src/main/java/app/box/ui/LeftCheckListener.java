/*
 * Check listener for a settings switch. Every toggle is written at once through
 * SettingsFragment.setSetting. Unlike MingCheckListener, it never refuses or undoes a change.
 */
package app.box.ui;

import android.widget.CompoundButton;

/**
 * Writes the switch state into setting 6: 1 when checked, 0 otherwise.
 */
public final class LeftCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment owner;
    public LeftCheckListener(SettingsFragment owner){this.owner=owner;}
    @Override
    public final void onCheckedChanged(CompoundButton buttonView,boolean isChecked){
        SettingsFragment f=owner;
        f.setSetting(6,isChecked?1:0);
    }
}
