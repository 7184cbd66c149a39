/*
 * Click handler that ignores the clicked view and starts an ACTION_VIEW intent for a fixed store
 * address from the activity given at construction.
 */
package tm.malbazar.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The "update now" action of the new-version snackbar: opens the app's store page, the same
 * address that ShareAppCallback shares. The settings screen's version row uses it too.
 */
public final class SnackbarActionListener implements View.OnClickListener {

    final Activity activity;

    public SnackbarActionListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Started from the held activity, which must still be alive when the snackbar action or
        // settings row is clicked.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=tm.malbazar")));
    }
}
