/*
 * Receives the server's ad count for one category row and writes it into that row's TextView. The
 * row's tag is expected to hold the Call started for it. A reply is used only while the tag still
 * points at that same call and the adapter's fragment is added.
 */
package app.screens;

import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.TextResponse;
import tm.malbazar.R;

/**
 * Fills one row's counter with the server text followed by the localized bildiris word.
 */
class AdCountCallback implements Callback<TextResponse> {
    final CategoryFragment.CategoryAdapter adapter;
    final TextView countView;

    AdCountCallback(CategoryFragment.CategoryAdapter categoryAdapter, TextView textView) {
        this.adapter = categoryAdapter;
        this.countView = textView;
    }

    public void onFailure(Call<TextResponse> call, Throwable th) {
    }

    public void onResponse(Call<TextResponse> call, Response<TextResponse> response) {
        // Failures, null bodies and error bodies all leave the counter unchanged, and so does the
        // answer for a category that the row no longer shows, or after the user left the list.
        if (countView.getTag() != call || !adapter.getFragment().isAdded()) {
            return;
        }
        if (response.body() == null) {
            return;
        }
        if (!response.body().getError()) {
            TextView textView = this.countView;
            StringBuilder text = new StringBuilder();
            // Example: text "12" becomes "12 " followed by the localized word.
            text.append(response.body().getText());
            text.append(" ");
            // The isAdded check above ensures the fragment is attached, so getResources can be
            // called here.
            text.append(this.adapter.getFragment().getResources().getString(R.string.bildiris));
            textView.setText(text.toString());
        }
    }
}
