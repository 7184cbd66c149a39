/*
 * Stores the show-images setting whenever the settings switch changes: checked saves "1" and
 * unchecked saves "0". The value is saved through AppUtils under the SURAT_GORKEZ names, the same
 * values VisibilityClickListener writes.
 */
package app.screens;

import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import tm.malbazar.utils.AppUtils;

class ImageVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment owner;

    ImageVisibilityListener(SettingsFragment settingsFragment) {
        this.owner = settingsFragment;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        FragmentActivity activity;
        String str;
        if (z) {
            activity = owner.getActivity();
            str = "1";
        } else {
            activity = owner.getActivity();
            str = "0";
        }
        AppUtils.savePreference("SURAT_GORKEZ", "SURAT_GORKEZ", str, activity);
    }
}
