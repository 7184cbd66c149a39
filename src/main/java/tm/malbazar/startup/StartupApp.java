package tm.malbazar.startup;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.onesignal.gb;
import com.onesignal.va;
import com.onesignal.wa;
import com.onesignal.ya;
import com.onesignal.za;

import org.json.JSONObject;

import tm.malbazar.R;
import tm.malbazar.activities.HomeActivity;
import tm.malbazar.utils.ImageCacheHelper;
import tm.malbazar.utils.LanguageHelper;

/**
 * attachBaseContext and onCreate run before any activity's onCreate. So these statics are set
 * before activities read them.
 */
public class StartupApp extends Application {
    /*** Stores the instance */
    public static StartupApp instance;
    /*** Getting the device resources */
    public static Resources resources;
    public static LanguageHelper localeWrapper;
    public static GoogleAnalytics analytics;
    public static Tracker tracker;

    public static Resources getResources2() {
        return resources;
    }

    public static String userId;

    /**
     * Synchronized so concurrent first calls create a single tracker. This requires analytics,
     * which is set in onCreate.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = analytics.newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped before super receives it, so app resources follow the chosen
        // language. The helper is kept for onConfigurationChanged.
        localeWrapper = new LanguageHelper(base);
        super.attachBaseContext(localeWrapper.getLocalizedContext(base));
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The returned context is not used here.
        localeWrapper.getLocalizedContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        /**
         * Initializing the singleton object
         */
        instance = this;
        // These come from the locale-wrapped base context attached earlier.
        resources = getApplicationContext().getResources();
        // Fresco must be initialized before any Fresco view is inflated. Doing it here precedes
        // every activity.
        Fresco.initialize(this, ImageCacheHelper.getPipelineConfig(this));
        analytics = GoogleAnalytics.getInstance((Context) this);
        // All settings on this builder are made before its closing no-argument call.
        gb.b_2 B = gb.f(this);
        B.a(new NotificationReceivedHandler());
        B.a(new NotificationOpenedHandler());
        B.a(gb.n.Notification);
        B.a(true);
        B.a();
        gb.d(true);
        gb.e(true);
        // Read once at startup. SplashActivity sends this value.
        userId  = gb.u().a().b();
    }

    /**
     * Always opens HomeActivity. openURL is null when the payload is absent or lacks that key.
     */
    private class NotificationOpenedHandler implements gb.l {
        @Override
        public void a(ya result) {
            wa.a_2 actionType = result.b.a;
            za r = result.a.d;
            String customKey, openURL;
            JSONObject M = r.f;
            String K = r.k;
            if (M != null) {
                // With a null fallback, a missing key yields null rather than an empty string.
                customKey = M.optString("customkey", null);
                openURL = M.optString("openURL", null);
                if (customKey != null)
                    Log.i("OneSignalExample", "customkey set with value: " + customKey);
                if (openURL != null)
                    Log.i("OneSignalExample", "openURL to webview with URL value: " + openURL);
            }
            else
                openURL=null;
            if (actionType == wa.a_2.ActionTaken) {
                Log.i("OneSignalExample", "Button pressed with id: " + result.b.b);
                Log.i("OneSignalExample", (result.b.b.equals("id1")) ? "button id called: " + result.b.b : "button id called: " + result.b.b);
            }
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            // NEW_TASK is needed to start an activity from the application context.
            // REORDER_TO_FRONT brings an existing HomeActivity forward.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // A null extra is stored as null, so the receiver must handle its absence.
            intent.putExtra("openURL", openURL);
            Log.i("OneSignalExample", "openURL = " + openURL);
            startActivity(intent);
        }
    }

    /**
     * Only logs the message ID and customkey. Nothing is displayed or changed here.
     */
    private class NotificationReceivedHandler implements gb.m {
        @Override
        public void a(va notification) {
            za z = notification.d;
            String customkey;
            JSONObject payload = z.f;
            String messageID = z.a;
            String title = z.d;
            String message = z.e;
            String sound = z.g;
            String ledColor = z.h;
            String collapseID = z.i;
            String from = z.j;
            String smallIcon = z.l;

            String priority = z.m;
            int lockScreenVisibility = z.n;

            String fromProjectNumber = z.o;

            String color = z.p;
            String lights = z.r;

            String badgeType = z.v;
            Log.i("OneSignalExample", "NotificationID received: " + messageID);

            if (payload != null) {
                customkey = payload.optString("customkey", null);
                if (customkey != null)
                    Log.i("OneSignalExample", "customkey set with value: " + customkey);
            }
        }
    }

}
