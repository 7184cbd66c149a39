/*
 * NotificationExtenderService here builds a plain notification from only the payload's title and
 * body and posts it on one fixed "push" channel, whereas the push SDK builds it from the full
 * payload with its own channels.
 */
package com.onesignal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plain stand-in for the push SDK's NotificationExtenderService, not the real library. A payload
 * comes in through {@link #process(JSONObject)} (or a start intent with the payload JSON string in
 * the "json" extra); the subclass's onNotificationProcessing may then call displayNotification,
 * which builds and posts an Android notification with the extender applied.
 */
public abstract class NotificationExtenderService extends Service {
    /** The notification channel used on API 26 and up. */
    public static final String CHANNEL_ID = "push";
    private static int lastId;
    private OSNotificationPayload payload;

    /** True when the subclass handled (displayed or dropped) it. */
    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    /** Hands one payload (as read by {@link OSNotificationPayload#of}) to onNotificationProcessing. */
    public boolean process(JSONObject json) {
        payload = OSNotificationPayload.of(json);
        return onNotificationProcessing(new OSNotificationReceivedResult(payload));
    }

    /** Posts the payload being processed, with the settings' extender applied. */
    protected OSNotificationDisplayedResult displayNotification(OverrideSettings settings) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        int icon = getResources().getIdentifier("ic_stat_onesignal_default", "drawable", getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(payload.title)
                .setContentText(payload.body)
                .setAutoCancel(true);
        if (settings != null && settings.extender != null) {
            builder.extend(settings.extender);
        }
        if (Build.VERSION.SDK_INT >= 26) {
            // From API 26 a notification vibrates as its channel says (NotificationCompat drops the
            // builder's pattern), so the channel takes the pattern the extender set.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT);
            long[] vibrate = builder.setChannelId(null).build().vibrate;
            builder.setChannelId(CHANNEL_ID);
            if (vibrate != null) {
                channel.enableVibration(true);
                channel.setVibrationPattern(vibrate);
            }
            manager.createNotificationChannel(channel);
        }
        int id = ++lastId;
        manager.notify(id, builder.build());
        return new OSNotificationDisplayedResult(id);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getStringExtra("json") != null) {
            try {
                process(new JSONObject(intent.getStringExtra("json")));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The extender is applied to the notification builder. */
    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
    }

    public static class OSNotificationDisplayedResult {
        public final int androidNotificationId;

        OSNotificationDisplayedResult(int androidNotificationId) {
            this.androidNotificationId = androidNotificationId;
        }
    }
}
