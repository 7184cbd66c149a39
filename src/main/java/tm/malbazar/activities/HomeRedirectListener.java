/*
 * Positive button of the publish-confirmation dialog. It starts HomeActivity and then finishes the
 * Badd that published the ad, so the form is removed from the back stack.
 */
package tm.malbazar.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class HomeRedirectListener implements DialogInterface.OnClickListener {
    final AdPublishCallback publishCallback;

    HomeRedirectListener(AdPublishCallback publishCallback) {
        this.publishCallback = publishCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Activity activity = publishCallback.activity;
        activity.startActivity(new Intent(activity, HomeActivity.class));
        publishCallback.activity.finish();
    }
}
