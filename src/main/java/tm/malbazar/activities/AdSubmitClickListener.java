/*
 * Click handler that asks the Badd activity to check its input through validateInput and then to
 * submit.
 */
package tm.malbazar.activities;

import android.view.View;

/**
 * Starts the submission only when validation passes.
 */
class AdSubmitClickListener implements View.OnClickListener {
    final Badd activity;

    AdSubmitClickListener(Badd activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A false result from validateInput stops here, and submit is never called.
        if (activity.validateInput()) {
            activity.submit();
        }

    }
}
