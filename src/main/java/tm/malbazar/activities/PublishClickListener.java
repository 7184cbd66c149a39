/*
 * Submits the edited ad only when validateForm returns true; otherwise the click does nothing.
 */
package tm.malbazar.activities;

import android.view.View;

class PublishClickListener implements View.OnClickListener {
    final Bedt activity;

    PublishClickListener(Bedt activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateForm()) {
            activity.submitAd();
        }
    }
}
