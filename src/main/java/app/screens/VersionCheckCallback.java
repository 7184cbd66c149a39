/*
 * Compares the version reported by the server with the installed versionName. When the server's is
 * newer, it shows a label in SettingsFragment naming it. Only the first feed entry is read.
 * Failures are ignored, and any exception while reading the reply or the package info is caught
 * and printed, so the label then stays hidden.
 */
package app.screens;

import android.view.View;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.FeedResponse;
import tm.malbazar.R;
import tm.malbazar.utils.AppUtils;

class VersionCheckCallback implements Callback<FeedResponse> {
    final SettingsFragment owner;

    VersionCheckCallback(SettingsFragment settingsFragment) {
        this.owner = settingsFragment;
    }

    public void onFailure(Call<FeedResponse> call, Throwable th) {
    }

    public void onResponse(Call<FeedResponse> call, Response<FeedResponse> response) {
        try {
            // A null body or an empty feed does nothing.
            if (response.body() != null && response.body().getFeed().size() > 0) {
                String version_name = response.body().getFeed().get(0).getVersion_name();
                System.out.println(version_name);
                // getPackageInfo can throw NameNotFoundException, which the catch below handles.
                String versionName = owner.getContext().getPackageManager().getPackageInfo(owner.getActivity().getPackageName(), 0).versionName;
                // Versions compare part by part as numbers. For example, "1.10" beats "1.9.5".
                // Non-numeric names throw, and the catch below handles it.
                if (AppUtils.compareVersions(version_name, versionName) > 0) {
                    owner.tazeWersiya.setVisibility(View.VISIBLE);
                    // With a server version of "1.10", the label reads "( ", the programma_tazesi
                    // text, " 1.10 )".
                    owner.tazeWersiya.setText("( " + owner.getResources().getString(R.string.programma_tazesi) + " " + version_name + " )");
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
