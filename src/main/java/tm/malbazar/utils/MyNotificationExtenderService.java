/*
 * Takes over display of each incoming OneSignal notification, applying a NotificationCustomizer as
 * the extender and logging the Android id of the posted notification.
 */
package tm.malbazar.utils;

import android.util.Log;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

public class MyNotificationExtenderService extends NotificationExtenderService {
    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        OverrideSettings settings = new OverrideSettings();
        settings.extender = new NotificationCustomizer(this);

        // displayNotification(settings) runs inside this log statement. Removing the line also
        // removes that call.
        Log.d("OneSignalExample", "Notification displayed with id: " + displayNotification(settings).androidNotificationId);

        // Returning true tells OneSignal not to show its own copy, so only the notification
        // displayed above appears.
        return true;
    }
}
