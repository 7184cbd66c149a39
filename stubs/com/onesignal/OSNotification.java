package com.onesignal;

/** A plain stand-in for the push SDK's notification (OSNotification), not the real library. */
public class OSNotification {
    public final OSNotificationPayload payload;

    public OSNotification(OSNotificationPayload payload) {
        this.payload = payload;
    }
}
