/*
 * Tests whether the device has an active network and, when it has none, shows a non-cancelable
 * dialog asking the user to connect. The dialog's button goes to NetworkDialogListener, which
 * reuses this helper's check and context.
 */
package tm.malbazar.utils;

import android.content.Context;
import android.net.ConnectivityManager;

import com.geniusforapp.fancydialog.FancyAlertDialog;

import tm.malbazar.R;

/**
 * Checks network connectivity and prompts the user when offline
 */
public class ConnectivityHelper {

    public ConnectivityHelper(Context context) {
        this.context = context;

    }

    /**
     * Also read directly by NetworkDialogListener to start the settings screen.
     */
    Context context;


    /**
     * Checks if device is connected to the Internet
     *
     * @return true if connected, false otherwise
     */
    final boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means offline. Connecting counts as connected, so a network that
        // is still coming up already suppresses the dialog.
        return cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    public void showNoConnectionDialog() {
        if (!isConnected()) {
            FancyAlertDialog.Builder builder = new FancyAlertDialog.Builder(context);
            builder.setBackgroundColor(R.color.white_color);
            builder.setimageResource(R.drawable.internetconnection);
            builder.setTextTitle(R.string.internet_yok);
            builder.setTextSubTitle(R.string.internete_baglanyn);
            builder.setBody(R.string.wifi_baglan_yada_mobiledata);
            builder.setPositiveButtonText(R.string.baglan);
            builder.setPositiveColor(R.color.colorPrimaryDark);
            builder.setOnPositiveClicked(new NetworkDialogListener(this));
            builder.setBodyGravity(FancyAlertDialog.TextGravity.CENTER);
            builder.setTitleGravity(FancyAlertDialog.TextGravity.CENTER);
            builder.setSubtitleGravity(FancyAlertDialog.TextGravity.CENTER);
            // Not cancelable, so the only way out is the positive button, which dismisses the
            // dialog only once the device is connected.
            builder.setCancelable(false);
            builder.build();
            builder.show();
        }

    }
}
