package app.screens;

import android.view.View;

import tm.malbazar.utils.AppUtils;

class VisibilityClickListener implements View.OnClickListener {
    final SettingsFragment owner;

    VisibilityClickListener(SettingsFragment settingsFragment) {
        this.owner = settingsFragment;
    }

    /**
     * Flips the switch and stores the new state under SURAT_GORKEZ: "1" when now checked, "0" when
     * now unchecked.
     */
    public void onClick(View view) {
        b.j.a.j activity;
        String str;
        if (this.owner.suratSwitch.isChecked()) {
            this.owner.suratSwitch.setChecked(false);
            activity = this.owner.e();
            str = "0";
        } else {
            this.owner.suratSwitch.setChecked(true);
            activity = this.owner.e();
            str = "1";
        }
        AppUtils.savePreference("SURAT_GORKEZ", "SURAT_GORKEZ", str, activity);
    }
}
