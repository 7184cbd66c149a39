package app.screens;

import android.view.View;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.StatusMessageResponse;

import tm.malbazar.R;
import tm.malbazar.utils.FancyToast;

class BlogListCallback implements Callback<StatusMessageResponse>
{

    final BlogListFragment blogListFragment;

    BlogListCallback(BlogListFragment blogListFragment)
    {
        this.blogListFragment = blogListFragment;
    }

    @Override
    public void onFailure(Call<StatusMessageResponse> call, Throwable t)
    {
        // The user left the screen before the answer came: there is nothing to show it on.
        if (!blogListFragment.isAdded()) {
            return;
        }
        // Hidden first in both callbacks, so the spinner stops whatever the result.
        blogListFragment.progressBar.setVisibility(View.GONE);

        Toast.makeText(blogListFragment.getContext(),blogListFragment.getResources().getString(R.string.internete_baglanmady),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<StatusMessageResponse> call, Response<StatusMessageResponse> response)
    {
        // The user left the screen before the answer came: there is nothing to show it on.
        if (!blogListFragment.isAdded()) {
            return;
        }
        blogListFragment.progressBar.setVisibility(View.GONE);

        // A null body ends silently, with no list and no message.
        if(response.body() != null )
        {
            // An empty list leaves the adapter untouched and shows a notice. blogType "1" gets one
            // message; any other value gets the second.
            if (response.body().getStatusMessages().size() > 0) {
                // We have blogs to show in the list
                blogListFragment.setBlogs(response.body().getStatusMessages());
            } else {
               if(blogListFragment.blogType.equals("1")) {
                   FancyToast.makeFancyToast(blogListFragment.getContext(), blogListFragment.getResources().getString(R.string.makala_yok), Toast.LENGTH_SHORT, FancyToast.TYPE_INFO, false).show();
               }else{
                   FancyToast.makeFancyToast(blogListFragment.getContext(), blogListFragment.getResources().getString(R.string.weterinar_maglumat_yok), Toast.LENGTH_SHORT, FancyToast.TYPE_INFO, false).show();
               }
            }
        }
    }

}
