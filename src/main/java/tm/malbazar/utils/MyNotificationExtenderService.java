package tm.malbazar.utils;

import android.util.Log;

import com.onesignal.Aa;
import com.onesignal.V;

public class MyNotificationExtenderService extends V {
    @Override
    protected boolean a(Aa receivedResult) {
        V.a_2 settings = new V.a_2();
        settings.a = new NotificationCustomizer(this);

        // a(settings) runs inside this log statement. Removing the line also removes that call.
        Log.d("OneSignalExample", "Notification displayed with id: " + a(settings).a);

        return true;
    }
}
