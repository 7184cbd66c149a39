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
 * Shows search results. For an empty list, it clears the list and shows a not-found message.
 */
class SearchResultCallback implements Callback<NotificationsResponse> {
    final SearchFragment owner;

    SearchResultCallback(SearchFragment searchFragment) {
        this.owner = searchFragment;
    }

    public void onFailure(Call<NotificationsResponse> call, Throwable th) {
        // The user left the screen before the answer came: there is nothing to show it on.
        if (!owner.isAdded()) {
            return;
        }
        owner.progressBar.setVisibility(View.GONE);
        Toast.makeText(owner.getContext(), owner.getResources().getString(R.string.internete_baglanmady), Toast.LENGTH_SHORT).show();
    }

    public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> response) {
        // The user left the screen before the answer came: there is nothing to show it on.
        if (!owner.isAdded()) {
            return;
        }
        owner.progressBar.setVisibility(View.GONE);
        // Null and error bodies only stop the progress bar.
        if (response.body() == null) {
            return;
        }
        if (response.body().getError()) {
            return;
        }
        if (response.body().getNotifications().size() > 0) {
            owner.showResults(response.body().getNotifications());
            return;
        }
        // The adapter is cleared, so results of an earlier search don't stay visible.
        owner.resultRecycler.setAdapter(null);
        FancyToast.makeFancyToast(owner.getContext(), owner.getResources().getString(R.string.gozleyan_maglumadynyz_tapylmady), Toast.LENGTH_SHORT, FancyToast.TYPE_INFO, false).show();
    }
}
