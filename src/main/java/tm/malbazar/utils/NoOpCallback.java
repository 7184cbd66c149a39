/*
 * Retrofit callback that ignores both responses and failures, used where the outcome needs no
 * handling, as in sendClientInfo.
 */
package tm.malbazar.utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class NoOpCallback implements Callback<Object> {
    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
    }
}
