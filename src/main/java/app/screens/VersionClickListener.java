/*
 * Forwards a click to a new SnackbarActionListener built for the settings fragment's activity, so
 * this row and the snackbar action behave the same.
 */
package app.screens;

import android.view.View;

import tm.malbazar.utils.SnackbarActionListener;

/**
 * Version row of the settings screen: opens the app's store page, where an update can be installed.
 */
class VersionClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    VersionClickListener(SettingsFragment fragment) {
        this.settingsFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        new SnackbarActionListener(settingsFragment.getActivity()).onClick(view);
    }
}
