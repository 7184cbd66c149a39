/*
 * Writes text from the API into the fragment's readView once the call succeeds. A failed call is
 * ignored and leaves the view as it was.
 */
package app.screens;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.TextResponse;

/**
 * Callback that shows text loaded from the API in BlogDetailFragment.
 */
class TextResultCallback implements Callback<TextResponse> {
    final BlogDetailFragment fragment;

    TextResultCallback(BlogDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<TextResponse> call, Throwable t) {
    }

    @Override
    public void onResponse(Call<TextResponse> call, Response<TextResponse> response) {
        // The Boolean flag is unboxed here, so the body must carry an error value. Only false lets
        // the text through.
        if (response.body() != null && !response.body().getError()) {
            fragment.readView.setText(response.body().getText());
        }
    }
}
