/*
 * Reports the outcome of a blog delete request with a toast tied to the detail fragment's context.
 * It shows an error toast on network failure and a success toast when the body's error flag is
 * false.
 */
package app.screens;

import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.StatusMessageResponse;

import tm.malbazar.utils.FancyToast;

class DeleteCallback implements Callback<StatusMessageResponse>
{

    final DeleteClickListener deleteClickListener;

    DeleteCallback(DeleteClickListener deleteClickListener)
    {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public void onFailure(Call<StatusMessageResponse> call, Throwable t)
    {
        FancyToast.makeFancyToast(deleteClickListener.blogDetailFragment.getContext(),"Delete error!", Toast.LENGTH_SHORT, FancyToast.TYPE_ERROR,false).show();
    }

    @Override
    public void onResponse(Call<StatusMessageResponse> call, Response<StatusMessageResponse> response)
    {
        // A null body, or a body with the error flag set, shows nothing, so the user gets no
        // feedback in those cases.
        if(response.body() != null) {
            if (!response.body().getError()) {
                FancyToast.makeFancyToast(deleteClickListener.blogDetailFragment.getContext(),"Delete ok!", Toast.LENGTH_SHORT, FancyToast.TYPE_SUCCESS,false).show();
            }
        }
    }

}
