/*
 * Notification extender that sets a large icon decoded from a drawable resource and a red accent
 * colour. Its vibration pattern waits 300 ms, vibrates 300 ms, pauses 300 ms and vibrates 300 ms
 * again.
 */
package tm.malbazar.utils;

import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.core.app.NotificationCompat;

import tm.malbazar.R;
import tm.malbazar.startup.StartupApp;

class NotificationCustomizer implements NotificationCompat.Extender {

    final MyNotificationExtenderService service;

    NotificationCustomizer(MyNotificationExtenderService service) {
        this.service = service;
    }

    @Override
    public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        builder.setLargeIcon(BitmapFactory.decodeResource(StartupApp.getResources2(), R.drawable.ic_stat_onesignal_default));
        builder.setColor(Color.RED);
        builder.setVibrate(new long[]{300, 300, 300, 300});
        return builder;
    }
}
