/*
 * Lazily builds one shared Retrofit instance with a Gson converter and hands out ApiService
 * implementations from it.
 */
package app.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static Retrofit retrofit;

    public static ApiService getService() {
        // The base URL comes from the malbazar.api system property only on the first call. Later
        // property changes are ignored because the built instance is reused.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("malbazar.api", "http://ads.example/mal/api/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(ApiService.class);
    }
}
