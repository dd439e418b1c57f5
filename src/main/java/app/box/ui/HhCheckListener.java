/*
 * Connects one settings switch to SettingsFragment.setSetting. The fragment owns storage, so this
 * listener keeps no state beyond its host and writes on every change.
 */
package app.box.ui;

import android.widget.CompoundButton;

/**
 * Stores the switch state under setting key 4 as 1 when checked and 0 when not.
 */
public final class HhCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment host;

    public HhCheckListener(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        host.setSetting(4, checked ? 1 : 0);
    }
}
