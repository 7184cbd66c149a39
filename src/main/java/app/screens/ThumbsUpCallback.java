/*
 * Updates the listing's like icon in the given options menu from a server count reply. It records
 * the result under the BILDIRIS_HALANDY preference as "1" or "0". A failed call, a null body or an
 * error reply leaves both the icon and the preference as they were.
 */
package app.screens;

import android.view.Menu;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.TextResponse;
import tm.malbazar.R;
import tm.malbazar.utils.AppUtils;

class ThumbsUpCallback implements Callback<TextResponse> {
    final ListingDetailFragment fragment;
    final Menu menu;

    ThumbsUpCallback(ListingDetailFragment listingFragment, Menu optionsMenu) {
        this.fragment = listingFragment;
        this.menu = optionsMenu;
    }

    @Override
    public void onFailure(Call<TextResponse> call, Throwable t) {
    }

    @Override
    public void onResponse(Call<TextResponse> call, Response<TextResponse> response) {
        if (response.body() != null && !response.body().getError()) {
            // Any positive count gives the black icon and "1"; zero or below gives white and "0".
            // An error body (its text a message) changes nothing.
            if (Integer.parseInt(response.body().getText()) > 0) {
                menu.findItem(R.id.action_haladym).setIcon(R.drawable.ic_thumb_up_black_24dp);
                // The stored flag follows the icon, so the two agree after each successful reply.
                AppUtils.savePreference("BILDIRIS_HALANDY", "bildiris_halandy", "1", fragment.getActivity());
            } else {
                menu.findItem(R.id.action_haladym).setIcon(R.drawable.ic_thumb_up_white_24dp);
                AppUtils.savePreference("BILDIRIS_HALANDY", "bildiris_halandy", "0", fragment.getActivity());
            }
        }
    }
}
