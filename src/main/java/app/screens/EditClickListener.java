/*
 * Menu click handler for the listing detail screen that launches the Bedt activity for the listing
 * being shown.
 */
package app.screens;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import tm.malbazar.R;
import tm.malbazar.activities.Bedt;

/**
 * Opens Bedt with a custom slide animation, passing "bildiris_id" and "main_cat_id" on unchanged
 * from fragment.getArguments().
 */
class EditClickListener implements MenuItem.OnMenuItemClickListener {
    final ListingDetailFragment fragment;
    EditClickListener(ListingDetailFragment fragment) { this.fragment = fragment; }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        final Intent intent = new Intent(fragment.getActivity(), Bedt.class);
        // The enter and exit animations travel in an options Bundle passed to startActivity, not
        // as intent extras.
        Bundle animation = ActivityOptions.makeCustomAnimation(fragment.getActivity(), R.anim.sliding_in_left, R.anim.sliding_out_right).toBundle();

        intent.putExtra("bildiris_id", fragment.getArguments().getString("bildiris_id"));
        intent.putExtra("main_cat_id", fragment.getArguments().getString("main_cat_id"));
        fragment.startActivity(intent, animation);
        // Returns false, so the click is not consumed and other handling for the item may still
        // run.
        return false;
    }
}
