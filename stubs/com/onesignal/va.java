package com.onesignal;

/** A plain stand-in for the push SDK's notification (OSNotification), not the real library. */
public class va {
    /** The payload. */
    public final za d;

    public va(za payload) {
        d = payload;
    }
}
