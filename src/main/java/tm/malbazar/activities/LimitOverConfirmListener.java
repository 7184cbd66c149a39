package tm.malbazar.activities;

import android.content.DialogInterface;

/**
 * Positive button of the limit-reached dialog.
 */
class LimitOverConfirmListener implements DialogInterface.OnClickListener {
    final LimitCheckCallback outer;
    LimitOverConfirmListener(LimitCheckCallback outer) {
        this.outer = outer;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Logs out with true, unlike LogoutConfirmListener, which passes false.
        outer.activity.logout(true);
    }
}
