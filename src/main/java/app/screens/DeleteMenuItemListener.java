package app.screens;

import android.view.MenuItem;

import tm.malbazar.R;

class DeleteMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final ListingDetailFragment owner;

    DeleteMenuItemListener(ListingDetailFragment listingDetailFragment) {
        this.owner = listingDetailFragment;
    }

    /**
     * Asks for confirmation before deleting. Yes deletes through DeleteConfirmListener; no only
     * closes the dialog.
     */
    public boolean onMenuItemClick(MenuItem menuItem) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(owner.e());
        builder.a(owner.v().getString(R.string.bildirisi_pozmalymy));
        builder.a(false);
        builder.b(owner.v().getString(R.string.hawa), new DeleteConfirmListener(this));
        builder.a(owner.v().getString(R.string.yok), new DialogCancelListener(this));
        builder.c();
        // Returning false leaves the click open to normal menu handling.
        return false;
    }
}
