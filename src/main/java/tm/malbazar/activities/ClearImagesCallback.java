package tm.malbazar.activities;

import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.ItemsResponse;
import tm.malbazar.R;

/**
 * Runs on any response to the image deletion, including an HTTP error status. All six image views
 * reset to the placeholder, then a toast is shown.
 */
class ClearImagesCallback implements Callback<ItemsResponse> {
    final DeleteConfirmListener deleteDialogCallback;

    ClearImagesCallback(DeleteConfirmListener deleteDialogCallback) {
        this.deleteDialogCallback = deleteDialogCallback;
    }

    @Override
    public void onFailure(Call<ItemsResponse> call, Throwable t) {
    }

    @Override
    public void onResponse(Call<ItemsResponse> call, Response<ItemsResponse> response) {
        // The activity is reached through two listener links: the confirm listener, then the
        // photo-delete click listener.
        deleteDialogCallback.deleteDialogCallback.activity.image1View.setImageResource(R.drawable.placeholder);
        deleteDialogCallback.deleteDialogCallback.activity.image2View.setImageResource(R.drawable.placeholder);
        deleteDialogCallback.deleteDialogCallback.activity.image3View.setImageResource(R.drawable.placeholder);
        deleteDialogCallback.deleteDialogCallback.activity.image4View.setImageResource(R.drawable.placeholder);
        deleteDialogCallback.deleteDialogCallback.activity.image5View.setImageResource(R.drawable.placeholder);
        deleteDialogCallback.deleteDialogCallback.activity.image6View.setImageResource(R.drawable.placeholder);
        Toast.makeText(deleteDialogCallback.deleteDialogCallback.activity, deleteDialogCallback.deleteDialogCallback.activity.getResources().getString(R.string.suratlar_ayryldy), Toast.LENGTH_SHORT).show();
    }
}
