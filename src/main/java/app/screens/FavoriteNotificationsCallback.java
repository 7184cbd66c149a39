/*
 * Handles the answer to the liked-notifications request on behalf of NotificationsFragment. Both
 * callbacks first drop the answer when the fragment is no longer added, then hide its progressBar.
 * A non-empty list goes to showNotifications; an empty list or a network failure gets a toast
 * instead.
 */
package app.screens;

import android.view.View;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.NotificationsResponse;
import tm.malbazar.R;
import tm.malbazar.utils.FancyToast;

/**
 * Callback for loading the user's liked notifications.
 */
class FavoriteNotificationsCallback implements Callback<NotificationsResponse> {
    final NotificationsFragment fragment;

    FavoriteNotificationsCallback(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<NotificationsResponse> call, Throwable t) {
        // The user left the screen before the answer came: there is nothing to show it on.
        if (!fragment.isAdded()) {
            return;
        }
        // The spinner is hidden before the toast so it never stays up after a network failure.
        fragment.progressBar.setVisibility(View.GONE);
        Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.internete_baglanmady), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> response) {
        // The user left the screen before the answer came: there is nothing to show it on.
        if (!fragment.isAdded()) {
            return;
        }
        // Hidden before the body checks, so every answer that arrives, even a null body, ends the
        // loading state.
        fragment.progressBar.setVisibility(View.GONE);
        // A null body, as Retrofit gives for non-2xx responses, is ignored with no message to the
        // user.
        if (response.body() != null) {
            // Example: zero liked ads give the info toast with halanan_bildirisiniz_yok, and
            // showNotifications is not called.
            if (response.body().getNotifications().size() > 0) {
                fragment.showNotifications(response.body().getNotifications());
            } else {
                FancyToast.makeFancyToast(fragment.getContext(), fragment.getResources().getString(R.string.halanan_bildirisiniz_yok), Toast.LENGTH_SHORT, FancyToast.TYPE_INFO, false).show();
            }
        }
    }
}
