/*
 * Handles the positive button of the delete-listing dialog. It asks the ListingDetailFragment,
 * reached through DeleteMenuItemListener, to delete the listing named by that fragment's
 * "bildiris_id" argument.
 */
package app.screens;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteMenuItemListener owner;

    DeleteConfirmListener(DeleteMenuItemListener deleteMenuItemListener) {
        this.owner = deleteMenuItemListener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        ListingDetailFragment listingDetailFragment = owner.owner;
        listingDetailFragment.deleteListing(listingDetailFragment.getArguments().getString("bildiris_id"));
    }
}
