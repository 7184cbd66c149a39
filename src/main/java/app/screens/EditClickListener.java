package app.screens;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import tm.malbazar.R;
import tm.malbazar.activities.Bedt;

/**
 * Opens Bedt with a custom slide animation, passing "bildiris_id" and "main_cat_id" on unchanged
 * from fragment.j().
 */
class EditClickListener implements MenuItem.OnMenuItemClickListener {
    final ListingDetailFragment fragment;
    EditClickListener(ListingDetailFragment fragment) { this.fragment = fragment; }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        final Intent intent = new Intent(fragment.e(), Bedt.class);
        Bundle animation = ActivityOptions.makeCustomAnimation(fragment.e(), R.anim.sliding_in_left, R.anim.sliding_out_right).toBundle();

        intent.putExtra("bildiris_id", fragment.j().getString("bildiris_id"));
        intent.putExtra("main_cat_id", fragment.j().getString("main_cat_id"));
        fragment.a(intent, animation);
        return false;
    }
}
