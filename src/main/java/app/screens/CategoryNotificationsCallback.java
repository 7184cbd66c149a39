package app.screens;

import android.view.View;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.NotificationsResponse;
import tm.malbazar.R;

/**
 * Callback for loading notifications by category.
 */
class CategoryNotificationsCallback implements Callback<NotificationsResponse> {
    final NotificationsFragment fragment;

    CategoryNotificationsCallback(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<NotificationsResponse> call, Throwable t) {
        // The user left the screen before the answer came: there is nothing to show it on.
        if (!fragment.isAdded()) {
            return;
        }
        // The progress bar is hidden on both paths, so a failed request never leaves the spinner
        // running.
        fragment.progressBar.setVisibility(View.GONE);
        Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.internete_baglanmady), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> response) {
        // The user left the screen before the answer came: there is nothing to show it on.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.progressBar.setVisibility(View.GONE);
        // Retrofit gives a null body for non-2xx responses. Those and an empty list show nothing
        // here, while the other notification callbacks show an info toast.
        if (response.body() != null && response.body().getNotifications().size() > 0) {
            fragment.showNotifications(response.body().getNotifications());
        }
    }
}
