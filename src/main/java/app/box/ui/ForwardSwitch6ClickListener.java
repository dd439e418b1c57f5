/*
 * Registered on a settings row so that a tap anywhere on it reaches switch6. The switch's own
 * listeners handle the new state.
 */
package app.box.ui;

import android.view.View;

/**
 * A row click toggles switch6 through performClick, which fires its listeners.
 */
public final class ForwardSwitch6ClickListener implements View.OnClickListener {
    public final SettingsFragment owner;
    public ForwardSwitch6ClickListener(SettingsFragment owner){this.owner=owner;}
    @Override
    public final void onClick(View v){ owner.switch6.performClick(); }
}
