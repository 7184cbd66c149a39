/*
 * Routes bottom navigation taps from HomeActivity. The first item shows a "Visitors" toast. The
 * second and third lock orientation to SCREEN_ORIENTATION_NOSENSOR and open AddBlog with a slide
 * animation, passing "blog_type" "1" or "2". AddBlog uses that value for its title and sends it to
 * saveBlog.
 */
package tm.malbazar.activities;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import tm.malbazar.R;

class BottomNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    final HomeActivity homeActivity;

    BottomNavigationListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.bottom_item1:

                Toast.makeText(homeActivity, "Visitors", Toast.LENGTH_SHORT).show();

                return true;
            case R.id.bottom_item2:
                homeActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
                final Intent showHabar = new Intent(homeActivity, AddBlog.class);
                // AddBlog calls equals on this extra in onCreate, so every launch must set it.
                showHabar.putExtra("blog_type", "1");
                Bundle shB = ActivityOptions.makeCustomAnimation(homeActivity, R.anim.sliding_in_left, R.anim.sliding_out_right).toBundle();
                homeActivity.startActivity(showHabar, shB);
                return true;
            case R.id.bottom_item3:
                homeActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
                final Intent showBlog = new Intent(homeActivity, AddBlog.class);
                showBlog.putExtra("blog_type", "2");
                Bundle sB = ActivityOptions.makeCustomAnimation(homeActivity, R.anim.sliding_in_left, R.anim.sliding_out_right).toBundle();
                homeActivity.startActivity(showBlog, sB);
                return true;
        }

        // Returning true for every item, including ones not matched above, lets
        // BottomNavigationView show the tapped item as selected.
        return true;
    }
}
