/*
 * Fills the home screen's image slider with banners from a media response. Each media item's
 * banner name is appended to a fixed base address and added as a default slide, replacing the
 * slides that were there. Failures are ignored, so the slider keeps its previous content.
 */
package app.screens;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.MediaResponse;

class BannersCallback implements Callback<MediaResponse>
{

    final HomeFragment homeFragment;

    BannersCallback(HomeFragment homeFragment)
    {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onFailure(Call<MediaResponse> call, Throwable t)
    {
    }

    @Override
    public void onResponse(Call<MediaResponse> call, Response<MediaResponse> response)
    {
        // A null or empty body, or one without a media list, leaves the existing slides in place.
        if(response.body() != null && response.body().getMedia() != null)
        {
            // We have Banners to load on the slider
            if(response.body().getMedia().size()>0)
            {
                // Clearing first makes a repeated load replace the slides rather than add a second
                // copy of each banner.
                homeFragment.homeSlider.removeAllSliders();

                for(int i=0; i<response.body().getMedia().size(); i++)
                {
                    com.daimajia.slider.library.SliderTypes.BaseSliderView banner = new com.daimajia.slider.library.SliderTypes.DefaultSliderView(homeFragment.getContext());
                    banner.image("http://backend.example/mal/banner/" + response.body().getMedia().get(i).getBannername());

                    homeFragment.homeSlider.addSlider(banner);
                }
            }
        }

    }

}
