/*
 * Handles the version reply for AppUtils.checkForUpdates. It shows a 6500 ms snackbar when the
 * first feed entry names a newer version than the installed one.
 */
package tm.malbazar.utils;

import android.content.Context;

import com.google.android.material.snackbar.Snackbar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.FeedResponse;
import tm.malbazar.R;
import tm.malbazar.startup.StartupApp;

final class UpdateCheckCallback implements Callback<FeedResponse> {

    final Context context;

    UpdateCheckCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Call<FeedResponse> call, Response<FeedResponse> response) {
        try {
            if (response.body() != null && response.body().getFeed().size() > 0) {
                String version_name = response.body().getFeed().get(0).getVersion_name();
                // Reads the installed versionName; a lookup failure throws and is caught below.
                String curr_version_name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

                // Versions compare part by part as numbers; for example, "2" is newer than "1.10".
                if (AppUtils.compareVersions(version_name, curr_version_name) > 0) {
                    // createSnackbar casts context to Activity, so a context that is not an
                    // Activity ends in the catch with no message.
                    Snackbar snackbar = AppUtils.createSnackbar(context, StartupApp.getResources2().getString(R.string.taze_wersiya_bar), false);
                    snackbar.show();
                }
            }

        } catch (Exception e) {
            // Exceptions, including NumberFormatException from a non-numeric version part, are
            // only printed, so a bad reply quietly skips the notice.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<FeedResponse> call, Throwable t) {

    }
}
