/*
 * Sets up process-wide services when the app starts and exposes them through static fields.
 * LanguageHelper wraps the base context before onCreate runs. onCreate then stores the instance
 * and resources, starts Fresco with the ImageCacheHelper pipeline, obtains GoogleAnalytics,
 * configures OneSignal with the two handlers below and reads the OneSignal user id. Static fields
 * filled in onCreate are null if read before it runs.
 */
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
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

import tm.malbazar.R;
import tm.malbazar.activities.HomeActivity;
import tm.malbazar.utils.ImageCacheHelper;
import tm.malbazar.utils.LanguageHelper;

public class StartupApp extends Application {
    /*** Stores the instance */
    public static StartupApp instance;
    /*** Getting the device resources */
    public static Resources resources;
    /**
     * Created in attachBaseContext, so it exists before onCreate and is reused on configuration
     * changes.
     */
    public static LanguageHelper localeWrapper;
    public static GoogleAnalytics analytics;
    public static Tracker tracker;

    public static Resources getResources2() {
        return resources;
    }

    /**
     * SplashActivity reads this when it sends its notification request. It holds whatever id
     * OneSignal reports at the end of onCreate.
     */
    public static String userId;

    /**
     * Lazily builds one shared tracker from the global_tracker XML. It is synchronized so that
     * concurrent first calls do not build two, and it depends on analytics having been set in
     * onCreate.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = analytics.newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

    @Override
    protected void attachBaseContext(Context base) {
        localeWrapper = new LanguageHelper(base);
        // The localized context, not the raw one, becomes the base, so resources resolved through
        // this application follow the chosen language.
        super.attachBaseContext(localeWrapper.getLocalizedContext(base));
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        localeWrapper.getLocalizedContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        /**
         * Initializing the singleton object
         */
        instance = this;
        resources = getApplicationContext().getResources();
        Fresco.initialize(this, ImageCacheHelper.getPipelineConfig(this));
        analytics = GoogleAnalytics.getInstance(this);
        // Handlers and display options must be set on the builder before init applies them.
        // Notifications that arrive while the app is in the foreground are shown as system
        // notifications.
        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.setNotificationReceivedHandler(new NotificationReceivedHandler());
        builder.setNotificationOpenedHandler(new NotificationOpenedHandler());
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.init();
        OneSignal.d(true);
        OneSignal.e(true);
        userId  = OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();
    }

    /**
     * Runs when the user taps a notification. It logs custom data and any button action, then
     * opens HomeActivity with the payload's openURL as an extra.
     */
    private class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            OSNotificationAction.ActionType actionType = result.action.type;
            String customKey, openURL;
            JSONObject data = result.notification.payload.additionalData;
            if (data != null) {
                customKey = data.optString("customkey", null);
                openURL = data.optString("openURL", null);
                if (customKey != null)
                    Log.i("OneSignalExample", "customkey set with value: " + customKey);
                if (openURL != null)
                    Log.i("OneSignalExample", "openURL to webview with URL value: " + openURL);
            }
            else
                openURL=null;
            if (actionType == OSNotificationAction.ActionType.ActionTaken) {
                Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);
                Log.i("OneSignalExample", (result.action.actionID.equals("id1")) ? "button id called: " + result.action.actionID : "button id called: " + result.action.actionID);
            }
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            // NEW_TASK is needed because the start comes from the application context rather than
            // an activity. REORDER_TO_FRONT brings an existing HomeActivity forward instead of
            // stacking another.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("openURL", openURL);
            Log.i("OneSignalExample", "openURL = " + openURL);
            startActivity(intent);
        }
    }

    /**
     * Only logs the notification id and any customkey value; it does not change what is displayed.
     */
    private class NotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {
        @Override
        public void notificationReceived(OSNotification notification) {
            String customkey;
            JSONObject data = notification.payload.additionalData;
            String messageID = notification.payload.notificationID;
            Log.i("OneSignalExample", "NotificationID received: " + messageID);

            if (data != null) {
                customkey = data.optString("customkey", null);
                if (customkey != null)
                    Log.i("OneSignalExample", "customkey set with value: " + customkey);
            }
        }
    }

}
