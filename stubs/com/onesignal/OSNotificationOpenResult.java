package com.onesignal;

/** A plain stand-in for the push SDK's open result (OSNotificationOpenResult), not the real library. */
public class OSNotificationOpenResult {
    public final OSNotification notification;
    public final OSNotificationAction action;

    public OSNotificationOpenResult(OSNotification notification, OSNotificationAction action) {
        this.notification = notification;
        this.action = action;
    }
}
