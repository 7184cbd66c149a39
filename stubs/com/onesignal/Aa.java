package com.onesignal;

/** A plain stand-in for the push SDK's received result (OSNotificationReceivedResult), not the real library. */
public class Aa {
    /** The received payload. */
    public final za payload;

    public Aa(za payload) {
        this.payload = payload;
    }
}
