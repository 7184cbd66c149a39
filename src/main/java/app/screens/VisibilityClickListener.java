/*
 * Flips the show-images switch in SettingsFragment when its view is clicked and saves the new
 * state under SURAT_GORKEZ: "1" for on and "0" for off.
 */
package app.screens;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import tm.malbazar.utils.AppUtils;

class VisibilityClickListener implements View.OnClickListener {
    final SettingsFragment owner;

    VisibilityClickListener(SettingsFragment settingsFragment) {
        this.owner = settingsFragment;
    }

    public void onClick(View view) {
        FragmentActivity activity;
        String str;
        if (this.owner.suratGorkezSwitch.isChecked()) {
            // setChecked fires any change listener on the switch. If ImageVisibilityListener is
            // attached there, the same value is saved a second time.
            this.owner.suratGorkezSwitch.setChecked(false);
            activity = this.owner.getActivity();
            str = "0";
        } else {
            this.owner.suratGorkezSwitch.setChecked(true);
            activity = this.owner.getActivity();
            str = "1";
        }
        AppUtils.savePreference("SURAT_GORKEZ", "SURAT_GORKEZ", str, activity);
    }
}
