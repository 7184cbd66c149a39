package tm.malbazar.activities;

import android.app.ProgressDialog;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ApiClient;
import app.network.response.NotificationsResponse;
import tm.malbazar.R;
import tm.malbazar.utils.FancyToast;

class AdSaveCallback implements Callback<NotificationsResponse> {
    final Bedt activity;
    final ProgressDialog progressDialog;

    AdSaveCallback(Bedt activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(Call<NotificationsResponse> call, Throwable t) {
        progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.internete_baglanmady), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> response) {
        Toast toast;
        progressDialog.dismiss();
        // A null body counts as a connection problem and gets the same message as onFailure.
        if (response.body() != null) {
            // After a save with changed images, the stored images are deleted and the ad is
            // given the picked ones. Clearing imagesChanged keeps the next save from repeating this.
            if (activity.imagesChanged) {
                // The delete needs a bildiris_id extra, but uploadImages is still called when the extra
                // is absent.
                if (activity.intent.getStringExtra("bildiris_id") != null) {
                    ApiClient.getService().removeAdPhoto(activity.intent.getStringExtra("bildiris_id")).enqueue(new NoopCallback(this));
                }
                activity.imagesChanged = false;
                activity.uploadImages(activity.intent.getStringExtra("bildiris_id"));
            }
            toast = FancyToast.makeFancyToast(activity, activity.getResources().getString(R.string.message9), Toast.LENGTH_SHORT, FancyToast.TYPE_SUCCESS, false);
        } else {
            toast = Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.internete_baglanmady), Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
