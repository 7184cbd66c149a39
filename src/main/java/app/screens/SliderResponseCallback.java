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

/**
 * Fills the listing's image slider from the server item list. With no items it shows a single
 * placeholder slide.
 */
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
        List<SliderItem> list = new ArrayList<>();
        if (response.body() != null) {
            if (response.body().getItems().size() > 0) {
                fragment.sliderLayout.setVisibility(View.VISIBLE);
                if (response.body().getItems().size() == 1) {
                    fragment.sliderLayout.b();
                }
                for (int index = 0; index < response.body().getItems().size(); index++) {
                    SliderItem item = new SliderItem();
                    // Names are 1-based, so the first image is "Surat 1".
                    item.setName("Surat " + (index + 1));
                    item.setUrl("http://adsite.example/mal/uploads/" + response.body().getItems().get(index).getImage_name());
                    list.add(item);
                    com.daimajia.slider.library.b.d_2 textSliderView = new com.daimajia.slider.library.b.f_2(fragment.l());
                    textSliderView.a("http://adsite.example/mal/uploads/" + response.body().getItems().get(index).getImage_name());
                    textSliderView.a(com.daimajia.slider.library.b.d_2.c_2.CenterCrop);
                    // Every slide gets the same list, which keeps growing in this loop, so by
                    // click time it holds all items.
                    textSliderView.a(new BannerClickListener(this, list));
                    textSliderView.a(new Bundle());
                    // The stored index equals the item's index in list.
                    textSliderView.a().putInt("position", index);
                    fragment.sliderLayout.a(textSliderView);
                }
            } else {
                // An empty item list gives one placeholder slide. A null body changes nothing.
                fragment.sliderLayout.b();
                com.daimajia.slider.library.b.d_2 textSliderView = new com.daimajia.slider.library.b.f_2(fragment.l());
                textSliderView.a(R.drawable.placeholder);
                textSliderView.a(com.daimajia.slider.library.b.d_2.c_2.CenterCrop);
                fragment.sliderLayout.a(textSliderView);
            }
        }
    }
}
