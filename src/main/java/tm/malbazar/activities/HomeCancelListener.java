package tm.malbazar.activities;

import android.content.DialogInterface;

/**
 * Button listener that logs out with false, unlike LimitOverConfirmListener, which passes true.
 */
class HomeCancelListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;
    HomeCancelListener(HomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.logout(false);
    }
}
