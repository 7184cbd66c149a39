package com.onesignal;

/** A plain stand-in for the push SDK's received result (OSNotificationReceivedResult), not the real library. */
public class OSNotificationReceivedResult {
    public final OSNotificationPayload payload;

    public OSNotificationReceivedResult(OSNotificationPayload payload) {
        this.payload = payload;
    }
}
