/*
 * Negative button of the limit-reached alert. Its empty handler leaves the alert's own dismissal
 * as the only effect.
 */
package tm.malbazar.activities;

import android.content.DialogInterface;

class LimitOverDismissListener implements DialogInterface.OnClickListener {
    final LimitCheckCallback outer;
    LimitOverDismissListener(LimitCheckCallback outer) {
        this.outer = outer;
    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
