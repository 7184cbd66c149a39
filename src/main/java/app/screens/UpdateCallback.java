/*
 * Reports the result of a status-message request as toasts, using the context of the fragment held
 * by the listener. A failed call shows a fixed error toast. A body whose error is false shows the
 * server's message as a success toast. A null body or a true flag shows nothing.
 */
package app.screens;

import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.StatusMessageResponse;
import tm.malbazar.utils.FancyToast;

class UpdateCallback implements Callback<StatusMessageResponse> {
    /**
     * The toast context comes from the listener's own fragment field.
     */
    final PublishClickListener listener;

    UpdateCallback(PublishClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call<StatusMessageResponse> call, Throwable t) {
        FancyToast.makeFancyToast(listener.blogDetailFragment.getContext(), "Update error!", Toast.LENGTH_SHORT, FancyToast.TYPE_ERROR, false).show();
    }

    @Override
    public void onResponse(Call<StatusMessageResponse> call, Response<StatusMessageResponse> response) {
        StatusMessageResponse apiResponse;
        // Reads the body once into apiResponse, then checks it, so a null body skips the toast.
        if ((apiResponse = response.body()) != null && !apiResponse.getError()) {
            FancyToast.makeFancyToast(listener.blogDetailFragment.getContext(), apiResponse.getMessage(), Toast.LENGTH_SHORT, FancyToast.TYPE_SUCCESS, false).show();
        }
    }
}
