package com.onesignal;

/** A plain stand-in for the push SDK's open result (OSNotificationOpenResult), not the real library. */
public class ya {
    /** The opened notification. */
    public final va a;
    /** The action taken. */
    public final wa b;

    public ya(va notification, wa action) {
        a = notification;
        b = action;
    }
}
