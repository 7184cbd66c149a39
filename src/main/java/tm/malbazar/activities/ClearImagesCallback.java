/*
 * DeleteConfirmListener enqueues this for the removeAdPhoto request. It reaches Bedt through two
 * links: this listener's field, then DeletePhotosClickListener's activity field. Both outcomes end
 * in a toast on that activity.
 */
package tm.malbazar.activities;

import android.widget.Toast;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.ItemsResponse;
import tm.malbazar.R;

/**
 * On a successful answer to the image deletion, all six image views reset to the placeholder, then
 * a toast is shown. A failure or an HTTP error status (nothing deleted) shows the connection message.
 */
class ClearImagesCallback implements Callback<ItemsResponse> {
    /**
     * Gives access to Bedt through deleteDialogCallback.activity; every view and resource below is
     * read along that chain.
     */
    final DeleteConfirmListener deleteDialogCallback;

    ClearImagesCallback(DeleteConfirmListener deleteDialogCallback) {
        this.deleteDialogCallback = deleteDialogCallback;
    }

    @Override
    public void onFailure(Call<ItemsResponse> call, Throwable t) {
        Toast.makeText(deleteDialogCallback.deleteDialogCallback.activity, deleteDialogCallback.deleteDialogCallback.activity.getResources().getString(R.string.internete_baglanmady), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<ItemsResponse> call, Response<ItemsResponse> response) {
        if (response.body() == null) {
            // A null body is sent through onFailure, so HTTP errors show the same message as
            // network failures. The IOException names the status, for example "HTTP 500", but it
            // is neither logged nor shown.
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        // Only the six image views are reset here; no counter or other activity state is changed.
        deleteDialogCallback.deleteDialogCallback.activity.image1View.setImageResource(R.drawable.placeholder);
        deleteDialogCallback.deleteDialogCallback.activity.image2View.setImageResource(R.drawable.placeholder);
        deleteDialogCallback.deleteDialogCallback.activity.image3View.setImageResource(R.drawable.placeholder);
        deleteDialogCallback.deleteDialogCallback.activity.image4View.setImageResource(R.drawable.placeholder);
        deleteDialogCallback.deleteDialogCallback.activity.image5View.setImageResource(R.drawable.placeholder);
        deleteDialogCallback.deleteDialogCallback.activity.image6View.setImageResource(R.drawable.placeholder);
        Toast.makeText(deleteDialogCallback.deleteDialogCallback.activity, deleteDialogCallback.deleteDialogCallback.activity.getResources().getString(R.string.suratlar_ayryldy), Toast.LENGTH_SHORT).show();
    }
}
