/*
 * Menu item handler on ListingDetailFragment that enqueues publishAd for the fragment's listingId.
 */
package app.screens;

import android.view.Menu;
import android.view.MenuItem;

import app.api.ApiClient;

/**
 * Menu click that asks the server to toggle this listing's visibility; VisibilityToggleCallback
 * handles the reply.
 */
class VisibilityMenuListener implements MenuItem.OnMenuItemClickListener {
    final ListingDetailFragment fragment;
    final Menu menu;

    VisibilityMenuListener(ListingDetailFragment fragment, Menu menu) {
        this.fragment = fragment;
        this.menu = menu;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The call is asynchronous. This listener, which holds the fragment and menu, is handed to
        // VisibilityToggleCallback so that the reply can reach both.
        ApiClient.getService().publishAd(fragment.listingId).enqueue(new VisibilityToggleCallback(this));

        // Returning false leaves the click unconsumed.
        return false;
    }
}
