/*
 * Receives the outcome of the splash screen's createNotification request. Any response, successful
 * or not, is ignored, and a failure only prints its stack trace.
 */
package tm.malbazar.startup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SplashCallback implements Callback<Void> {

    final
    SplashActivity splash;

    SplashCallback(SplashActivity splash) {
        this.splash = splash;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {

    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        t.printStackTrace();

    }
}
