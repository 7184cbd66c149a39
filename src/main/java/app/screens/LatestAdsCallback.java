/*
 * Fills HomeFragment's latestRecycler from the answer to a latest-ads request. Every outcome hides
 * progressBar. Any response also shows fadeLayout, and a non-empty list replaces latestAdapter
 * with a new HomeAdsAdapter that is set on the recycler.
 */
package app.screens;

import android.view.View;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ads.HomeAdsAdapter;
import app.network.response.NotificationsResponse;

class LatestAdsCallback implements Callback<NotificationsResponse>
{

    final HomeFragment homeFragment;

    LatestAdsCallback(HomeFragment homeFragment)
    {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onFailure(Call<NotificationsResponse> call, Throwable t)
    {
        // A failure stops the spinner but leaves fadeLayout as it was.
        homeFragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> response)
    {
        // fadeLayout is shown on any response, even one with a null or empty body.
        homeFragment.fadeLayout.setVisibility(View.VISIBLE);
        homeFragment.progressBar.setVisibility(View.GONE);

        if(response.body() != null )
        {
            // Empty results keep the previous adapter; new rows are shown without photos.
            if(response.body().getNotifications().size()>0) {
                // Also stored in homeFragment.latestAdapter, so the fragment can reach the adapter
                // now on screen.
                homeFragment.latestAdapter =
                        new HomeAdsAdapter(
                                response.body().getNotifications(),
                                homeFragment.getActivity(),
                                homeFragment.getActivity().getSupportFragmentManager());
                homeFragment.latestAdapter.setShowPhotos(false);
                homeFragment.latestRecycler.setAdapter(homeFragment.latestAdapter);
            }
        }

    }

}
