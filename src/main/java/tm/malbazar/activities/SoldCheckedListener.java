/*
 * Keeps soldFlag in step with the sold switch: 1 when checked and 0 when unchecked. It also
 * colours the label with the accent colour or the disabled colour.
 */
package tm.malbazar.activities;

import android.widget.CompoundButton;

import tm.malbazar.R;

class SoldCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final Bedt activity;

    SoldCheckedListener(Bedt activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.soldFlag = 1;
            activity.soldTextView.setTextColor(activity.getResources().getColor(R.color.colorAccent));
            return;
        }
        activity.soldFlag = 0;
        activity.soldTextView.setTextColor(activity.getResources().getColor(R.color.colorDisabled));
    }
}
