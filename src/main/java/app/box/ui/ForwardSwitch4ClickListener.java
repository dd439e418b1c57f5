/*
 * Registered on a settings row so that a tap anywhere on it reaches switch4. The switch's own
 * listeners handle the new state.
 */
package app.box.ui;

import android.view.View;

/**
 * A row click toggles switch4 through performClick, which fires its listeners.
 */
public final class ForwardSwitch4ClickListener implements View.OnClickListener {
    public final SettingsFragment owner;
    public ForwardSwitch4ClickListener(SettingsFragment owner){this.owner=owner;}
    @Override
    public final void onClick(View v){ owner.switch4.performClick(); }
}
