/*
 * Fills the detail screen's fading text from the first product of a product-list reply. That
 * product's comma-separated text for the current language is split into an array and handed to the
 * fragment's fadeText. A failed call, a null body or an empty product list leaves fadeText
 * unchanged.
 */
package app.screens;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.ProductListResponse;
import tm.malbazar.models.SideImages;
import tm.malbazar.utils.LanguageHelper;

class DetailFadeCallback implements Callback<ProductListResponse> {
    final ListingDetailFragment fragment;

    DetailFadeCallback(ListingDetailFragment listingFragment) {
        this.fragment = listingFragment;
    }

    @Override
    public void onFailure(Call<ProductListResponse> call, Throwable t) {
    }

    @Override
    public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response) {
        if (response.body() != null) {
            if (response.body().getProducts().size() > 0) {
                String detial_fade;
                String languageCode = LanguageHelper.getLanguage();
                // Only the first product is read; any further products are ignored.
                SideImages sideImages = response.body().getProducts().get(0);
                // A value such as "a,b,c" becomes three texts, while a language code other than tm
                // or ru sets nothing.
                if (languageCode.equals("tm")) {
                    detial_fade = sideImages.getDetail_fade_tm();
                    String[] texts = detial_fade.split(",");
                    fragment.fadeText.setTexts(texts);
                } else if (languageCode.equals("ru")) {
                    detial_fade = sideImages.getDetail_fade_ru();
                    String[] texts = detial_fade.split(",");
                    fragment.fadeText.setTexts(texts);
                }
            }
        }
    }
}
