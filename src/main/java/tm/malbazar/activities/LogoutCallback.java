/*
 * Completes a logout for HomeActivity once the server replies. When the body's error flag is
 * false, it clears the stored session and swaps the visible drawer items. It also hides the bottom
 * navigation, shows an info toast, and restarts HomeActivity with a custom animation, finishing
 * the current instance. A body with the error flag set ends silently, while a missing body or a
 * network failure shows the connection toast.
 */
package tm.malbazar.activities;

import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.navigation.NavigationView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.response.DetailResponse;
import tm.malbazar.R;
import tm.malbazar.utils.FancyToast;
import tm.malbazar.utils.UserSessionManager;

class LogoutCallback implements Callback<DetailResponse> {
    final HomeActivity activity;
    final ProgressDialog progressDialog;
    LogoutCallback(HomeActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }
    @Override
    public void onFailure(Call<DetailResponse> call, Throwable t) {
        // A network failure leaves the session and the screen unchanged and only shows the
        // connection toast.
        this.progressDialog.dismiss();
        Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.internete_baglanmady), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<DetailResponse> call, Response<DetailResponse> response) {
        this.progressDialog.dismiss();
        if (response.body() != null) {
            if (!response.body().getError()) {
                // The session is cleared before any UI change, so the restarted HomeActivity finds
                // no stored user.
                UserSessionManager.getInstance(this.activity.getApplicationContext()).clearSession();
                Menu nav_Menu = ((NavigationView) this.activity.findViewById(R.id.nav_view)).getMenu();
                // Hides nav_item5 and shows nav_item6 in the menu of the activity's nav_view,
                // which must be present in its layout.
                nav_Menu.findItem(R.id.nav_item5).setVisible(false);
                nav_Menu.findItem(R.id.nav_item6).setVisible(true);
                // bottomNavigation is a HomeActivity field that is read directly, so it must
                // already be set when the reply arrives.
                this.activity.bottomNavigation.setVisibility(View.GONE);
                FancyToast.makeFancyToast(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.hasabynyzdan_cykdynyz), Toast.LENGTH_SHORT, FancyToast.TYPE_INFO, false).show();
                Intent intent = new Intent(this.activity.getApplicationContext(), HomeActivity.class);
                Bundle bndlanimation = ActivityOptions.makeCustomAnimation(this.activity, R.anim.sliding_in_left, R.anim.sliding_out_right).toBundle();
                // The new HomeActivity starts with the custom enter and exit animations, and
                // finish then removes the old instance, leaving only the new one.
                this.activity.startActivity(intent, bndlanimation);
                this.activity.finish();
            }
            // A reply with the error flag set reaches this return and leaves the user logged in
            // without any message.
            return;
        }
        Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.internete_baglanmady), Toast.LENGTH_SHORT).show();
    }
}
