/*
 * Toggles the stored "bildiris_halandy" value between "1" and "0" on each tap and swaps the
 * R.id.action_haladym icon at once. It then sends the new value, with the listing id and the
 * session user's id, to setFavorite. FavoriteCallback reads this object's menu and fragment fields
 * to refresh or undo the change.
 */
package app.screens;

import android.view.Menu;
import android.view.MenuItem;

import app.api.ApiClient;
import tm.malbazar.R;
import tm.malbazar.utils.AppUtils;
import tm.malbazar.utils.UserSessionManager;

class FavoriteClickListener implements MenuItem.OnMenuItemClickListener {
    final Menu menu;
    final ListingDetailFragment fragment;

    FavoriteClickListener(ListingDetailFragment fragment, Menu menu) {
        this.fragment = fragment;
        this.menu = menu;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        String liked = "1";
        // Only an exact "1" counts as set; any other stored value takes the else branch and
        // becomes "1".
        String favori = AppUtils.getPreference("BILDIRIS_HALANDY", "bildiris_halandy", fragment.getActivity());
        if (favori.equals("1")) {
            menu.findItem(R.id.action_haladym).setIcon(R.drawable.ic_thumb_up_white_24dp);
            AppUtils.savePreference("BILDIRIS_HALANDY", "bildiris_halandy", "0", fragment.getActivity());
            liked = "0";
        } else {
            menu.findItem(R.id.action_haladym).setIcon(R.drawable.ic_thumb_up_black_24dp);
            AppUtils.savePreference("BILDIRIS_HALANDY", "bildiris_halandy", "1", fragment.getActivity());
            liked = "1";
        }

        ApiClient.getService().setFavorite(fragment.listingId, UserSessionManager.getInstance(fragment.getContext()).getUser().getUser_id(), liked).enqueue(new FavoriteCallback(this));


        // Returns false, leaving the click unconsumed.
        return false;
    }
}
