/*
 * Registered on a settings row so that the whole row drives the spinner. The choice made is then
 * handled by the spinner's own listeners.
 */
package app.box.ui;

import android.view.View;

/**
 * A row click opens sendSpinner through performClick.
 */
public final class ForwardSpinnerClickListener implements View.OnClickListener {
    public final SettingsFragment owner;
    public ForwardSpinnerClickListener(SettingsFragment owner){this.owner=owner;}
    @Override
    public final void onClick(View v){ owner.sendSpinner.performClick(); }
}
