package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

/**
 * A plain stand-in for the push-notification SDK's entry class (OneSignal), not the real library.
 * It keeps the handlers registered through the builder and hands delivered notifications to them
 * through {@link #receive(JSONObject)} and {@link #open(JSONObject, String)}. The player id is the
 * one given to {@link #setPlayerId(String)}, null by default.
 */
public class OneSignal {
    static NotificationReceivedHandler receivedHandler;
    static NotificationOpenedHandler openedHandler;
    static boolean toggleD, toggleE;
    private static String playerId;

    /** Starts the set-up. */
    public static Builder startInit(Context context) {
        // The context is ignored and nothing starts or registers here, unlike the SDK, which
        // starts up on init().
        return new Builder();
    }

    /** One of two static settings the real SDK takes (which ones cannot be told); only kept. */
    public static void d(boolean on) {
        toggleD = on;
    }

    /** The other static setting; only kept. */
    public static void e(boolean on) {
        toggleE = on;
    }

    /** The subscription state, whose status gives the player id. */
    public static OSPermissionSubscriptionState getPermissionSubscriptionState() {
        return new OSPermissionSubscriptionState();
    }

    /** Sets the player id that the subscription status reports. */
    public static void setPlayerId(String id) {
        playerId = id;
    }

    /** Delivers a notification (payload as read by {@link OSNotificationPayload#of}) to the received handler. */
    public static OSNotification receive(JSONObject json) {
        OSNotification notification = new OSNotification(OSNotificationPayload.of(json));
        if (receivedHandler != null) {
            receivedHandler.notificationReceived(notification);
        }
        return notification;
    }

    /** Opens a notification: a null actionId is a plain tap, otherwise that button was pressed. */
    public static OSNotificationOpenResult open(JSONObject json, String actionId) {
        OSNotificationAction action = new OSNotificationAction(actionId == null
                ? OSNotificationAction.ActionType.Opened : OSNotificationAction.ActionType.ActionTaken, actionId);
        OSNotificationOpenResult result = new OSNotificationOpenResult(
                new OSNotification(OSNotificationPayload.of(json)), action);
        if (openedHandler != null) {
            openedHandler.notificationOpened(result);
        }
        return result;
    }

    /** The set-up builder; its handlers take effect at init(). */
    public static class Builder {
        private NotificationReceivedHandler received;
        private NotificationOpenedHandler opened;
        /**
         * Kept but never read, so focus changes nothing here, unlike the SDK, where it decides how
         * a notification shows while the app is in focus.
         */
        OSInFocusDisplayOption inFocus = OSInFocusDisplayOption.Notification;
        boolean unsubscribeWhenDisabled;

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            received = handler;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            opened = handler;
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            inFocus = option;
            return this;
        }

        /** Only kept. */
        public Builder unsubscribeWhenNotificationsAreDisabled(boolean on) {
            // Nothing is ever unsubscribed here, unlike the SDK.
            unsubscribeWhenDisabled = on;
            return this;
        }

        /** Registers the handlers. */
        public void init() {
            receivedHandler = received;
            openedHandler = opened;
        }
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    /** How a notification is shown while the app is in focus. */
    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    /** Permission/subscription state. */
    public static class OSPermissionSubscriptionState {
        public OSSubscriptionState getSubscriptionStatus() {
            return new OSSubscriptionState();
        }
    }

    /** Subscription status. */
    public static class OSSubscriptionState {
        /** The player (user) id, or null. */
        public String getUserId() {
            // Returns only what setPlayerId stored, unlike the SDK, where the id comes from
            // registering the device with its servers.
            return playerId;
        }
    }
}
