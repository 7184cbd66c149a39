/*
 * Dialog button handler that only dismisses the dialog it was clicked in, leaving HomeActivity
 * untouched.
 */
package tm.malbazar.activities;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;
    DismissDialogListener(HomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
