/*
 * Check listener for a settings switch. It writes through SettingsFragment.setSetting on every
 * change with no guard, so the stored value follows the switch's latest state.
 */
package app.box.ui;

import android.widget.CompoundButton;

/**
 * Same as LeftCheckListener, but writes setting 7.
 */
public final class SwlCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment owner;
    public SwlCheckListener(SettingsFragment owner){this.owner=owner;}
    @Override
    public final void onCheckedChanged(CompoundButton buttonView,boolean isChecked){
        SettingsFragment f=owner;
        f.setSetting(7,isChecked?1:0);
    }
}
