/*
 * Negative button of the photo-deletion dialog; it only dismisses the dialog and never reads the
 * listener it holds.
 */
package tm.malbazar.activities;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final DeletePhotosClickListener deleteDialogCallback;

    CancelDialogListener(DeletePhotosClickListener deleteDialogCallback) {
        this.deleteDialogCallback = deleteDialogCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
