/*
 * Closes the delete confirmation dialog from its negative button without deleting anything.
 */
package app.screens;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final DeleteMenuItemListener owner;

    DialogCancelListener(DeleteMenuItemListener deleteMenuItemListener) {
        this.owner = deleteMenuItemListener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
