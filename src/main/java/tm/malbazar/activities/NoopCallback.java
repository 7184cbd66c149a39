/*
 * Discards both outcomes of the photo removal that AdSaveCallback requests. That removal is
 * therefore fire-and-forget, and uploadImages is called without waiting for it.
 */
package tm.malbazar.activities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.ItemsResponse;

class NoopCallback implements Callback<ItemsResponse> {
    final AdSaveCallback saveCallback;

    NoopCallback(AdSaveCallback saveCallback) {
        this.saveCallback = saveCallback;
    }

    @Override
    public void onFailure(Call<ItemsResponse> call, Throwable t) {
    }

    @Override
    public void onResponse(Call<ItemsResponse> call, Response<ItemsResponse> response) {
    }
}
