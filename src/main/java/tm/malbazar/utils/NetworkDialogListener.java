/*
 * Handles the connectivity dialog's button. If the device is now connected the dialog closes;
 * otherwise the system settings screen opens and the dialog stays up for another try.
 */
package tm.malbazar.utils;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.geniusforapp.fancydialog.FancyAlertDialog;

class NetworkDialogListener implements FancyAlertDialog.OnPositiveClicked {
    final ConnectivityHelper helper;

    NetworkDialogListener(ConnectivityHelper helper) {
        this.helper = helper;
    }

    @Override
    public void OnClick(View view, Dialog dialog) {
        if (helper.isConnected()) {
            dialog.dismiss();
        } else {
            Intent intent = new Intent("android.settings.SETTINGS");
            // NEW_TASK lets the helper's context start the activity even when it is not an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            helper.context.startActivity(intent);
        }
    }
}
