/*
 * Handles the server's answer to publishing an ad from Badd. The progress dialog is dismissed
 * first on every path. A response with a body starts the image upload and then shows a
 * confirmation dialog whose only button leads home through HomeRedirectListener. A transport
 * failure or a missing body shows the same warning toast.
 */
package tm.malbazar.activities;

import android.app.ProgressDialog;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.NotificationsResponse;
import tm.malbazar.R;
import tm.malbazar.utils.FancyToast;

class AdPublishCallback implements Callback<NotificationsResponse> {
    final Badd activity;
    final ProgressDialog progressDialog;

    AdPublishCallback(Badd activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(Call<NotificationsResponse> call, Throwable t) {
        progressDialog.dismiss();
        FancyToast.makeFancyToast(activity, activity.getResources().getString(R.string.bildiris_gosulmady_internet_barlan), Toast.LENGTH_SHORT, FancyToast.TYPE_WARNING, false).show();
    }

    @Override
    public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> response) {
        progressDialog.dismiss();
        // Retrofit leaves the body null for non-2xx statuses, so an HTTP error takes the else
        // branch just like a network failure.
        if (response.body() != null) {
            // The ads_id of the first returned notification names the uploaded images before the
            // confirmation dialog is built.
            activity.uploadImages(response.body().getNotifications().get(0).getAds_id());
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            builder.setTitle(activity.getResources().getString(R.string.message10));
            builder.setMessage(activity.getResources().getString(R.string.bildiris_barlanyanca_garasyn));
            // Back and outside taps cannot close the dialog, so the positive button, which
            // finishes Badd, is the only way out.
            builder.setCancelable(false);
            builder.setPositiveButton(activity.getResources().getString(R.string.bolyar), new HomeRedirectListener(this));
            builder.show();
        } else {
            FancyToast.makeFancyToast(activity, activity.getResources().getString(R.string.bildiris_gosulmady_internet_barlan), Toast.LENGTH_SHORT, FancyToast.TYPE_WARNING, false).show();
        }
    }
}
