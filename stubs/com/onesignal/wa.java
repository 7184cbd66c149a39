package com.onesignal;

/** A plain stand-in for the push SDK's notification action (OSNotificationAction), not the real library. */
public class wa {
    /** The action type. */
    public final a_2 a;
    /** The id of the pressed button, null for a plain tap. */
    public final String b;

    public wa(a_2 type, String actionId) {
        a = type;
        b = actionId;
    }

    /** Action type: a plain open or a button press. */
    public enum a_2 {
        Opened, ActionTaken
    }
}
