/*
 * Callback for Bedt's ItemsResponse calls. It ignores every response, including HTTP error
 * statuses, and only prints the stack trace of transport failures.
 */
package tm.malbazar.activities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.ItemsResponse;

class LogErrorCallback implements Callback<ItemsResponse> {
    final Bedt activity;

    LogErrorCallback(Bedt activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ItemsResponse> call, Throwable t) {
        t.printStackTrace();
    }

    @Override
    public void onResponse(Call<ItemsResponse> call, Response<ItemsResponse> response) {
    }
}
