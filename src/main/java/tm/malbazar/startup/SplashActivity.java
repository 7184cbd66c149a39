/*
 * Shows the launch layout with a fade-in animation and, once the animation ends, opens
 * HomeActivity and closes itself. While the animation runs it sends a createNotification request
 * carrying StartupApp.userId. That request's result goes to SplashCallback and has no effect on
 * navigation.
 */
package tm.malbazar.startup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import app.api.ApiClient;
import tm.malbazar.R;
import tm.malbazar.activities.HomeActivity;

public class SplashActivity extends Activity implements Animation.AnimationListener {
    Animation fadeAnimation;

    RelativeLayout splashLayout;
    /**
     * Static, so it outlives this activity instance for the life of the process and records that
     * the splash has already been shown once.
     */
    private static boolean splashShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A later launch that carries FLAG_ACTIVITY_REORDER_TO_FRONT after the first showing
        // finishes at once, so neither the animation nor the request is repeated.
        if (splashShown && getIntent() != null && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
            finish();
            return;
        }
        splashShown = true;
        setContentView(R.layout.ac_launch_screen);
        fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_fade_in);
        fadeAnimation.setAnimationListener(this);
        splashLayout = (RelativeLayout) findViewById(R.id.layout_linear);
        splashLayout.setVisibility(View.VISIBLE);
        splashLayout.startAnimation(fadeAnimation);
        ApiClient.getService().createNotification(StartupApp.userId).enqueue(new SplashCallback(this));

    }


    @Override
    public void onAnimationEnd(Animation animation) {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}
