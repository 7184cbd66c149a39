/*
 * Shows an ad's stored thumbnails in Bedt's six image views. imageCounter is set to the number of
 * returned items. Item i is then loaded by Glide into view i+1, with a half-size thumbnail first,
 * no disk cache and a cross-fade. Items past the sixth match no branch and are skipped, yet still
 * count in imageCounter. A null body, an empty list or a failure leaves both views and counter
 * unchanged.
 */
package tm.malbazar.activities;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.ItemsResponse;

class ThumbnailsCallback implements Callback<ItemsResponse> {
    final Bedt activity;

    ThumbnailsCallback(Bedt activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ItemsResponse> call, Throwable t) {
        t.printStackTrace();
    }

    @Override
    public void onResponse(Call<ItemsResponse> call, Response<ItemsResponse> response) {
        if (response.body() != null && response.body().getItems().size() > 0) {
            // Example: three items set imageCounter to 3 and load views 1 to 3, while views 4 to 6
            // keep what they already show. Seven items set it to 7 but fill only six views.
            activity.imageCounter = response.body().getItems().size();
            int size = response.body().getItems().size();
            for (int i = 0; i < size; i++) {
                // number is the 1-based slot; each if below maps one slot to its image view.
                int number = i + 1;
                if (number == 1) {
                    // The URL is the fixed thumbs path with image_name appended unencoded. Using
                    // the application context ties the load to the app's lifetime rather than the
                    // activity's.
                    DrawableTypeRequest<String> request = Glide.with(activity.getApplicationContext()).load("http://images.example/mal/thumbs/" + response.body().getItems().get(i).getImage_name());
                    // Glide first shows a version at half the target size while the full image
                    // loads.
                    request.thumbnail(0.5f);
                    // With no disk cache, every load fetches from the network, so a replaced image
                    // on the server is not shown stale from disk.
                    request.diskCacheStrategy(DiskCacheStrategy.NONE);
                    request.crossFade();
                    request.into(activity.image1View);
                }
                if (number == 2) {
                    DrawableTypeRequest<String> request = Glide.with(activity.getApplicationContext()).load("http://images.example/mal/thumbs/" + response.body().getItems().get(i).getImage_name());
                    request.thumbnail(0.5f);
                    request.diskCacheStrategy(DiskCacheStrategy.NONE);
                    request.crossFade();
                    request.into(activity.image2View);
                }
                if (number == 3) {
                    DrawableTypeRequest<String> request = Glide.with(activity.getApplicationContext()).load("http://images.example/mal/thumbs/" + response.body().getItems().get(i).getImage_name());
                    request.thumbnail(0.5f);
                    request.diskCacheStrategy(DiskCacheStrategy.NONE);
                    request.crossFade();
                    request.into(activity.image3View);
                }
                if (number == 4) {
                    DrawableTypeRequest<String> request = Glide.with(activity.getApplicationContext()).load("http://images.example/mal/thumbs/" + response.body().getItems().get(i).getImage_name());
                    request.thumbnail(0.5f);
                    request.diskCacheStrategy(DiskCacheStrategy.NONE);
                    request.crossFade();
                    request.into(activity.image4View);
                }
                if (number == 5) {
                    DrawableTypeRequest<String> request = Glide.with(activity.getApplicationContext()).load("http://images.example/mal/thumbs/" + response.body().getItems().get(i).getImage_name());
                    request.thumbnail(0.5f);
                    request.diskCacheStrategy(DiskCacheStrategy.NONE);
                    request.crossFade();
                    request.into(activity.image5View);
                }
                if (number == 6) {
                    DrawableTypeRequest<String> request = Glide.with(activity.getApplicationContext()).load("http://images.example/mal/thumbs/" + response.body().getItems().get(i).getImage_name());
                    request.thumbnail(0.5f);
                    request.diskCacheStrategy(DiskCacheStrategy.NONE);
                    request.crossFade();
                    request.into(activity.image6View);
                }
            }
        }
    }
}
