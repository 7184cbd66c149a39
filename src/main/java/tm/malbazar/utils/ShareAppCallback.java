/*
 * Handles the version reply for AppUtils.shareApp. When the body holds at least one feed entry, it
 * starts an ACTION_SEND intent carrying a plain-text store link; otherwise nothing happens.
 */
package tm.malbazar.utils;

import android.app.Activity;
import android.content.Intent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.FeedResponse;

final class ShareAppCallback implements Callback<FeedResponse> {

    final Activity activity;

    ShareAppCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<FeedResponse> call, Response<FeedResponse> response) {
        try {
            // The request only gates sharing: a failed or empty reply gives the user no share and
            // no message.
            if (response.body() != null && response.body().getFeed().size() > 0) {
                response.body().getFeed().get(0).getVersion_name();

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Mal Bazar");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=tm.malbazar");
                sendIntent.putExtra(Intent.EXTRA_HTML_TEXT, "https://play.google.com/store/apps/details?id=tm.malbazar");
                sendIntent.setType("text/plain");
                activity.startActivity(sendIntent);
            }
        } catch (Exception e) {
            // Any exception, for example ActivityNotFoundException when no app accepts
            // ACTION_SEND, is printed rather than crashing the app.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<FeedResponse> call, Throwable t) {

    }
}
