/*
 * Callback for a Badd request that changes nothing in either outcome. Failures are ignored. When a
 * body arrives, its error flag is unboxed and the value is dropped, so a null error field throws
 * NullPointerException.
 */
package tm.malbazar.activities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.ItemsResponse;

class StatusCallback implements Callback<ItemsResponse> {
    final Badd activity;

    StatusCallback(Badd activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ItemsResponse> call, Throwable t) {
    }

    @Override
    public void onResponse(Call<ItemsResponse> call, Response<ItemsResponse> response) {
        if (response.body() != null) {
            response.body().getError().booleanValue();
        }
    }
}
