package app.screens;

import android.widget.CompoundButton;

import tm.malbazar.utils.AppUtils;

class ImageVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment owner;

    ImageVisibilityListener(SettingsFragment settingsFragment) {
        this.owner = settingsFragment;
    }

    /**
     * Stores checked as "1" and unchecked as "0" under SURAT_GORKEZ.
     */
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        b.j.a.j activity;
        String str;
        if (z) {
            activity = owner.e();
            str = "1";
        } else {
            activity = owner.e();
            str = "0";
        }
        AppUtils.savePreference("SURAT_GORKEZ", "SURAT_GORKEZ", str, activity);
    }
}
