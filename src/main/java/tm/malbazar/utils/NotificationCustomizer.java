package tm.malbazar.utils;

import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import java.math.BigInteger;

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
        // Parsed through BigInteger because Integer.parseInt rejects values above 0x7FFFFFFF.
        // intValue keeps the low 32 bits, giving -65536.
        builder.setColor(new BigInteger("FFFF0000", 16).intValue());
        builder.setVibrate(new long[]{300, 300, 300, 300});
        return builder;
    }
}
