package app.screens;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.NotificationsResponse;
import tm.malbazar.R;
import tm.malbazar.activities.HomeActivity;
import tm.malbazar.utils.AppUtils;

/**
 * After any server response to a favorite change, refreshes the drawer indicator; the response
 * body is not read. A failure turns the tap's stored flag and icon back, as the server kept its value.
 */
class FavoriteCallback implements Callback<NotificationsResponse> {
    final FavoriteClickListener listener;
    FavoriteCallback(FavoriteClickListener listener) { this.listener = listener; }

    @Override
    public void onFailure(Call<NotificationsResponse> call, Throwable t) {
        t.printStackTrace();
        if (listener.fragment.isAdded()) {
            String liked = "1".equals(AppUtils.getPreference("BILDIRIS_HALANDY", "bildiris_halandy", listener.fragment.getActivity())) ? "0" : "1";
            AppUtils.savePreference("BILDIRIS_HALANDY", "bildiris_halandy", liked, listener.fragment.getActivity());
            listener.menu.findItem(R.id.action_haladym).setIcon(liked.equals("1") ? R.drawable.ic_thumb_up_black_24dp : R.drawable.ic_thumb_up_white_24dp);
        }
    }

    @Override
    public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> response) {
        ((HomeActivity) listener.fragment.getActivity()).refreshLikedCount();
    }
}
