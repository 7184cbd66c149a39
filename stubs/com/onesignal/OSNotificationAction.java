package com.onesignal;

/** A plain stand-in for the push SDK's notification action (OSNotificationAction), not the real library. */
public class OSNotificationAction {
    public final ActionType type;
    /** The id of the pressed button, null for a plain tap. */
    public final String actionID;

    public OSNotificationAction(ActionType type, String actionID) {
        this.type = type;
        this.actionID = actionID;
    }

    /** A plain open or a button press. */
    public enum ActionType {
        Opened, ActionTaken
    }
}
