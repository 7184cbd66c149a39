package tm.malbazar.utils;

import android.content.Context;
import android.net.ConnectivityManager;

import tm.malbazar.R;

/**
 * Checks network connectivity and prompts the user when offline
 */
public class ConnectivityHelper {

    /**
     * The context is kept for the helper's lifetime. It serves both the system service lookup and
     * the listener's settings launch.
     */
    public ConnectivityHelper(Context context) {
        this.context = context;

    }

    Context context;


    /**
     * Checks if device is connected to the Internet
     *
     * @return true if connected, false otherwise
     */
    final boolean isConnected() {
        // "Connecting" counts as connected, so the dialog is not shown while a network is still
        // coming up.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    public void showNoConnectionDialog() {
        // Does nothing when online, so it is harmless to call repeatedly.
        if (!isConnected()) {
            d.d.a.f_2.a_2 builder2 = new d.d.a.f_2.a_2(context);
            builder2.a(R.color.white_color);
            builder2.g(R.drawable.internetconnection);
            builder2.f(R.string.internet_yok);
            builder2.e(R.string.internete_baglanyn);
            builder2.b(R.string.wifi_baglan_yada_mobiledata);
            builder2.c(R.string.baglan);
            builder2.d(R.color.colorPrimaryDark);
            // The listener gets this helper so its button rechecks connectivity with the same
            // context.
            builder2.a(new NetworkDialogListener(this));
            builder2.a(d.d.a.f_2.e_2.CENTER);
            builder2.c(d.d.a.f_2.e_2.CENTER);
            builder2.b(d.d.a.f_2.e_2.CENTER);
            builder2.a(false);
            builder2.a();
            builder2.D();
        }

    }
}
