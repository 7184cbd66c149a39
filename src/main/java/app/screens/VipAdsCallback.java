/*
 * Fills HomeFragment's vipRecycler from the answer to the VIP-ads request. Both outcomes hide
 * progressBar. A non-empty list replaces vipAdapter with a new HomeAdsAdapter set on the recycler;
 * an empty list or a null body changes nothing else. Unlike LatestAdsCallback, it never touches
 * fadeLayout.
 */
package app.screens;

import android.view.View;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ads.HomeAdsAdapter;
import app.network.response.NotificationsResponse;

class VipAdsCallback implements Callback<NotificationsResponse>
{

    final HomeFragment homeFragment;

    VipAdsCallback(HomeFragment homeFragment)
    {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onFailure(Call<NotificationsResponse> call, Throwable t)
    {
        // A failure only stops the spinner; vipRecycler keeps whatever adapter it had.
        homeFragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> response)
    {
        homeFragment.progressBar.setVisibility(View.GONE);

        if(response.body() != null )
        {
            // Empty results keep the previous adapter. New rows are shown with photos turned off.
            if(response.body().getNotifications().size()>0)
            {
                // Also kept in homeFragment.vipAdapter. getActivity must be non-null here, because
                // it supplies both the context and the FragmentManager.
                homeFragment.vipAdapter =
                        new HomeAdsAdapter(
                                response.body().getNotifications(),
                                homeFragment.getActivity(),
                                homeFragment.getActivity().getSupportFragmentManager());
                homeFragment.vipAdapter.setShowPhotos(false);
                homeFragment.vipRecycler.setAdapter(homeFragment.vipAdapter);

            }


        }


    }

}
