/*
 * Reacts to the server's answer to a listing deletion started from ListingDetailFragment while a
 * ProgressDialog is showing. When a body arrives, it refreshes HomeActivity's notification count,
 * shows a success FancyToast, starts HomeActivity and finishes the current activity, so the user
 * lands on a fresh home screen. On a failure or a missing body it shows the connection toast and
 * stays.
 */
package app.screens;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.NotificationsResponse;
import tm.malbazar.R;
import tm.malbazar.activities.HomeActivity;
import tm.malbazar.utils.FancyToast;

/**
 * Handles the reply to a listing deletion. The progress dialog is dismissed first in every path,
 * so it never stays on screen.
 */
class DeleteListingCallback implements Callback<NotificationsResponse> {
    final ListingDetailFragment fragment;
    final ProgressDialog dialog;

    DeleteListingCallback(ListingDetailFragment listingFragment, ProgressDialog progressDialog) {
        this.fragment = listingFragment;
        this.dialog = progressDialog;
    }

    @Override
    public void onFailure(Call<NotificationsResponse> call, Throwable t) {
        dialog.dismiss();
        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.internete_baglanmady), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> response) {
        dialog.dismiss();
        // Any non-null body counts as success; its content is not checked. HomeActivity is then
        // started and the current activity finished.
        if (response.body() != null) {
            ((HomeActivity) fragment.getActivity()).refreshNotificationCount();
            FancyToast.makeFancyToast(fragment.getActivity(), fragment.getResources().getString(R.string.bildiris_pozuldy), Toast.LENGTH_SHORT,
                    FancyToast.TYPE_SUCCESS, false).show();
            // startActivity comes before finish, while the fragment still has an activity to start
            // from.
            fragment.startActivity(new Intent(fragment.getActivity(), HomeActivity.class));
            fragment.getActivity().finish();
        } else {
            // A null body gets the same message as a network failure.
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.internete_baglanmady), Toast.LENGTH_LONG).show();
        }
    }
}
