package app.screens;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.NotificationsResponse;
import tm.malbazar.activities.HomeActivity;

/**
 * After any server response to a favorite change, refreshes the drawer indicator; the response
 * body is not read, and failures are only logged.
 */
class FavoriteCallback implements Callback<NotificationsResponse> {
    final FavoriteClickListener listener;
    FavoriteCallback(FavoriteClickListener listener) { this.listener = listener; }

    @Override
    public void onFailure(Call<NotificationsResponse> call, Throwable t) {
        t.printStackTrace();
    }

    @Override
    public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> response) {
        ((HomeActivity) listener.fragment.getActivity()).updateDrawerIndicator();
    }
}
