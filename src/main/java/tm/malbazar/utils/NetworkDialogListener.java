package tm.malbazar.utils;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class NetworkDialogListener implements d.d.a.f_2.c_2 {
    final ConnectivityHelper helper;

    NetworkDialogListener(ConnectivityHelper helper) {
        this.helper = helper;
    }

    @Override
    public void a(View view, Dialog dialog) {
        // Connectivity is rechecked at click time. The dialog closes only once online, otherwise
        // it stays open while system settings open.
        if (helper.isConnected()) {
            dialog.dismiss();
        } else {
            Intent intent = new Intent("android.settings.SETTINGS");
            // Needed because helper.context may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            helper.context.startActivity(intent);
        }
    }
}
