/*
 * Button handler for HomeActivity's logout question. Any click calls HomeActivity.logout with
 * false, whatever button id arrives in which.
 */
package tm.malbazar.activities;

import android.content.DialogInterface;

/**
 * Button listener that logs out with false, unlike LimitOverConfirmListener, which passes true.
 */
class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;
    LogoutConfirmListener(HomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.logout(false);
    }
}
