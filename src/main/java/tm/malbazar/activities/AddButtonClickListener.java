/*
 * Handles the HomeActivity add button, choosing by login state and user type. With a valid session
 * it locks orientation to SCREEN_ORIENTATION_NOSENSOR. It then calls homeActivity.checkAdsLimit()
 * for user type "2", or opens Badd with a slide animation for type "1"; other types get only the
 * orientation change. Without a session it clears the back stack and shows PhoneLoginFragment.
 */
package tm.malbazar.activities;

import android.app.ActivityOptions;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import app.screens.PhoneLoginFragment;

import tm.malbazar.R;
import tm.malbazar.utils.UserSessionManager;

class AddButtonClickListener implements View.OnClickListener {

    final HomeActivity homeActivity;

    AddButtonClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        // Before launching the post new add activity check whether user has successfully logged in or not..
        if (UserSessionManager.getInstance(homeActivity.getApplicationContext()).isSessionValid()) {
            homeActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
            if (UserSessionManager.getInstance(homeActivity.getApplicationContext()).getUser().getUser_type().equals("2")) {
                homeActivity.checkAdsLimit();
            } else if (UserSessionManager.getInstance(homeActivity.getApplicationContext()).getUser().getUser_type().equals("1")) {
                final Intent showBadd = new Intent(homeActivity, Badd.class);
                Bundle bndlanimation = ActivityOptions.makeCustomAnimation(homeActivity, R.anim.sliding_in_left, R.anim.sliding_out_right).toBundle();
                homeActivity.startActivity(showBadd, bndlanimation);
            }
        } else
        {
            //pop up all back stack here ...
            FragmentManager fm = homeActivity.getFragmentManager();           //firstly pop up every back stack ...
            // popBackStack only queues a pop, so the count stays the same during the loop and one
            // pop is queued per entry.
            for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
                fm.popBackStack();
            }

            PhoneLoginFragment nallogin = new PhoneLoginFragment();             //then show the login fragment ...
            homeActivity.showFragment(nallogin);

        }

    }
}
