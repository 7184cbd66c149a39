package tm.malbazar.utils;

import android.graphics.BitmapFactory;

import java.math.BigInteger;

import tm.malbazar.R;
import tm.malbazar.startup.StartupApp;

class NotificationCustomizer implements androidx.core.app.h.e_2 {

    final MyNotificationExtenderService service;

    NotificationCustomizer(MyNotificationExtenderService service) {
        this.service = service;
    }

    @Override
    public androidx.core.app.h.d_2 a(androidx.core.app.h.d_2 builder) {
        builder.a(BitmapFactory.decodeResource(StartupApp.getResources2(), R.drawable.ic_stat_onesignal_default));
        // Parsed through BigInteger because Integer.parseInt rejects values above 0x7FFFFFFF.
        // intValue keeps the low 32 bits, giving -65536.
        builder.a(new BigInteger("FFFF0000", 16).intValue());
        builder.a(new long[]{300, 300, 300, 300});
        return builder;
    }
}
