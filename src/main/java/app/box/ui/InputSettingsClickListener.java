/*
 * Click handler that opens the system input method settings at once, with no confirmation dialog,
 * using the fragment's activity as context.
 */
package app.box.ui;

import android.view.View;

import app.util.UiUtils;

public final class InputSettingsClickListener implements View.OnClickListener {
    public final SettingsFragment owner;

    public InputSettingsClickListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        UiUtils.openInputSettings(owner.activity);
    }
}
