/*
 * Asks for confirmation before a listing is deleted from its menu item. The dialog's positive
 * button goes to DeleteConfirmListener, which runs the deletion. The negative button goes to
 * DialogCancelListener, which only closes the dialog.
 */
package app.screens;

import android.view.MenuItem;

import tm.malbazar.R;

class DeleteMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final ListingDetailFragment owner;

    DeleteMenuItemListener(ListingDetailFragment listingDetailFragment) {
        this.owner = listingDetailFragment;
    }

    public boolean onMenuItemClick(MenuItem menuItem) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(owner.getActivity());
        builder.setMessage(owner.getResources().getString(R.string.bildirisi_pozmalymy));
        // Not cancelable, so Back or an outside tap cannot close it and the user must pick one of
        // the two buttons.
        builder.setCancelable(false);
        builder.setPositiveButton(owner.getResources().getString(R.string.hawa), new DeleteConfirmListener(this));
        builder.setNegativeButton(owner.getResources().getString(R.string.yok), new DialogCancelListener(this));
        builder.show();
        // Returning false leaves the click unconsumed, so the menu's other handling of the item
        // still runs.
        return false;
    }
}
