/*
 * Fills the home screen's two fading text views from the first item of a product list response,
 * choosing the Turkmen or Russian fields by the current app language. Failures are ignored and
 * leave the texts unchanged.
 */
package app.screens;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.ProductListResponse;

import tm.malbazar.models.SideImages;
import tm.malbazar.utils.LanguageHelper;

class TickerCallback implements Callback<ProductListResponse>
{

    final HomeFragment homeFragment;

    TickerCallback(HomeFragment homeFragment)
    {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onFailure(Call<ProductListResponse> call, Throwable t)
    {
    }

    @Override
    public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response)
    {
        if(response.body() != null )
        {
            // We have Ticker to load on the screen
            if(response.body().getProducts().size()>0)
            {

                // A language other than "tm" or "ru" matches neither branch, so the texts stay as
                // they were.
                String lang = LanguageHelper.getLanguage();
                // Only the first item is used; any further items are ignored.
                SideImages sideImages = response.body().getProducts().get(0);


                // The fading texts are chosen by the app language
                if (lang.equals("tm")) {

                    // Each side is one comma-separated string; for example "a,b,c" becomes three
                    // texts to cycle through. Spaces after commas are kept.
                    String[] LeftChangingtext = sideImages.getLeftside_tm().split(",");
                    homeFragment.leftFadingText.setTexts(LeftChangingtext);

                    String[] RightChangingtext = sideImages.getRightside_tm().split(",");
                    homeFragment.rightFadingText.setTexts(RightChangingtext);

                } else if (lang.equals("ru")) {

                    String[] LeftChangingtext = sideImages.getLeftside_ru().split(",");
                    homeFragment.leftFadingText.setTexts(LeftChangingtext);

                    String[] RightChangingtext = sideImages.getRightside_ru().split(",");
                    homeFragment.rightFadingText.setTexts(RightChangingtext);

                }
            }
        }

    }

}
