/*
 * Registered on a settings row so that a tap anywhere on it reaches switch1. The switch's own
 * listeners handle the new state.
 */
package app.box.ui;

import android.view.View;

/**
 * A row click toggles switch1 through performClick, which fires its listeners.
 */
public final class ForwardSwitch1ClickListener implements View.OnClickListener {
    public final SettingsFragment owner;
    public ForwardSwitch1ClickListener(SettingsFragment owner){this.owner=owner;}
    @Override
    public final void onClick(View v){ owner.switch1.performClick(); }
}
