/*
 * Fills the detail screen's image slider from an items reply. Each item becomes a slide that loads
 * its image name under a fixed uploads address. Each item also becomes a SliderItem added to a
 * list that every slide's BannerClickListener receives. An empty reply gives a single placeholder
 * slide, and a null body or a failed call adds nothing.
 */
package app.screens;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.ItemsResponse;
import tm.malbazar.R;
import tm.malbazar.models.SliderItem;

class SliderResponseCallback implements Callback<ItemsResponse> {
    final ListingDetailFragment fragment;

    SliderResponseCallback(ListingDetailFragment listingFragment) {
        this.fragment = listingFragment;
    }

    @Override
    public void onFailure(Call<ItemsResponse> call, Throwable t) {
    }

    @Override
    public void onResponse(Call<ItemsResponse> call, Response<ItemsResponse> response) {
        // One list object is handed to all the click listeners, and each slide's bundle position
        // matches its item's index in that list.
        ArrayList<SliderItem> list = new ArrayList<>();
        if (response.body() != null) {
            if (response.body().getItems().size() > 0) {
                fragment.sliderLayout.setVisibility(View.VISIBLE);
                // With exactly one item, auto-cycling is stopped because there is no other slide
                // to move to.
                if (response.body().getItems().size() == 1) {
                    fragment.sliderLayout.stopAutoCycle();
                }
                for (int index = 0; index < response.body().getItems().size(); index++) {
                    SliderItem item = new SliderItem();
                    // Names count from 1 while positions count from 0, so three items give Surat 1
                    // to Surat 3 at positions 0 to 2.
                    item.setName("Surat " + (index + 1));
                    item.setUrl("http://adsite.example/mal/uploads/" + response.body().getItems().get(index).getImage_name());
                    list.add(item);
                    com.daimajia.slider.library.SliderTypes.BaseSliderView textSliderView = new com.daimajia.slider.library.SliderTypes.TextSliderView(fragment.getContext());
                    textSliderView.image("http://adsite.example/mal/uploads/" + response.body().getItems().get(index).getImage_name());
                    textSliderView.setScaleType(com.daimajia.slider.library.SliderTypes.BaseSliderView.ScaleType.CenterCrop);
                    textSliderView.setOnSliderClickListener(new BannerClickListener(this, list));
                    textSliderView.bundle(new Bundle());
                    textSliderView.getBundle().putInt("position", index);
                    fragment.sliderLayout.addSlider(textSliderView);
                }
            } else {
                // Only the non-empty branch makes sliderLayout visible; here auto-cycling stops
                // and one placeholder slide is added.
                fragment.sliderLayout.stopAutoCycle();
                com.daimajia.slider.library.SliderTypes.BaseSliderView textSliderView = new com.daimajia.slider.library.SliderTypes.TextSliderView(fragment.getContext());
                textSliderView.image(R.drawable.placeholder);
                textSliderView.setScaleType(com.daimajia.slider.library.SliderTypes.BaseSliderView.ScaleType.CenterCrop);
                fragment.sliderLayout.addSlider(textSliderView);
            }
        }
    }
}
