/*
 * Positive button of the photo-deletion dialog. When the bildiris_id extra exists, it asks the
 * server to remove that ad's photos and passes the answer to ClearImagesCallback. Without the
 * extra, the click only closes the dialog.
 */
package tm.malbazar.activities;

import android.content.DialogInterface;

import app.api.ApiClient;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeletePhotosClickListener deleteDialogCallback;

    DeleteConfirmListener(DeletePhotosClickListener deleteDialogCallback) {
        this.deleteDialogCallback = deleteDialogCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (deleteDialogCallback.activity.intent.getStringExtra("bildiris_id") != null) {
            ApiClient.getService().removeAdPhoto(deleteDialogCallback.activity.intent.getStringExtra("bildiris_id")).enqueue(new ClearImagesCallback(this));
        }
    }
}
