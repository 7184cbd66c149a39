/*
 * Toggles the listing's VIP mark on a menu click by sending markImportant for the fragment's
 * listingId; VipResponseCallback then updates the star icon in the kept menu.
 */
package app.screens;

import android.view.Menu;
import android.view.MenuItem;

import app.api.ApiClient;

class VipMenuListener implements MenuItem.OnMenuItemClickListener {
    final ListingDetailFragment fragment;
    final Menu menu;

    VipMenuListener(ListingDetailFragment fragment, Menu menu) {
        this.fragment = fragment;
        this.menu = menu;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        ApiClient.getService().markImportant(fragment.listingId).enqueue(new VipResponseCallback(this));

        // Returning false does not consume the click, so the menu's normal item handling still
        // runs.
        return false;
    }
}
