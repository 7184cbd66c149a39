/*
 * Writes a listing's read count, sent by the server as text, into ListingDetailFragment's readView
 * once the request completes.
 */
package app.screens;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.TextResponse;

class ReadCountCallback implements Callback<TextResponse> {
    final ListingDetailFragment fragment;

    ReadCountCallback(ListingDetailFragment listingFragment) {
        this.fragment = listingFragment;
    }

    @Override
    public void onFailure(Call<TextResponse> call, Throwable t) {
    }

    /**
     * Text is set only when a body arrives without the error flag. Failures and errors leave
     * readView unchanged.
     */
    @Override
    public void onResponse(Call<TextResponse> call, Response<TextResponse> response) {
        // The order of the checks matters: getError is called only after the body is known to be
        // non-null.
        if (response.body() != null && !response.body().getError()) {
            fragment.readView.setText(response.body().getText());
        }
    }
}
