package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

/**
 * A plain stand-in for the push-notification SDK's entry class (OneSignal), not the real library.
 * It keeps the handlers registered through the builder and hands delivered notifications to them
 * through {@link #receive(JSONObject)} and {@link #open(JSONObject, String)}. The player id is the
 * one given to {@link #setPlayerId(String)}, null by default.
 */
public class gb {
    static m receivedHandler;
    static l openedHandler;
    static boolean toggleD, toggleE;
    private static String playerId;

    /** Starts the set-up: startInit(Context). */
    public static b_2 f(Context context) {
        return new b_2();
    }

    /** One of two static settings the real SDK takes (which ones cannot be told); only kept. */
    public static void d(boolean on) {
        toggleD = on;
    }

    /** The other static setting; only kept. */
    public static void e(boolean on) {
        toggleE = on;
    }

    /** The subscription state: u().a().b() is the player id. */
    public static State u() {
        return new State();
    }

    /** Sets the player id that u().a().b() reports. */
    public static void setPlayerId(String id) {
        playerId = id;
    }

    /** Delivers a notification (payload as read by {@link za#of}) to the received handler. */
    public static va receive(JSONObject json) {
        va notification = new va(za.of(json));
        if (receivedHandler != null) {
            receivedHandler.a(notification);
        }
        return notification;
    }

    /** Opens a notification: a null actionId is a plain tap, otherwise that button was pressed. */
    public static ya open(JSONObject json, String actionId) {
        wa action = new wa(actionId == null ? wa.a_2.Opened : wa.a_2.ActionTaken, actionId);
        ya result = new ya(new va(za.of(json)), action);
        if (openedHandler != null) {
            openedHandler.a(result);
        }
        return result;
    }

    /** The set-up builder; its handlers take effect at a(). */
    public static class b_2 {
        private m received;
        private l opened;
        n inFocus = n.Notification;
        boolean unsubscribeWhenDisabled;

        /** setNotificationReceivedHandler */
        public b_2 a(m handler) {
            received = handler;
            return this;
        }

        /** setNotificationOpenedHandler */
        public b_2 a(l handler) {
            opened = handler;
            return this;
        }

        /** inFocusDisplaying */
        public b_2 a(n option) {
            inFocus = option;
            return this;
        }

        /** unsubscribeWhenNotificationsAreDisabled (only kept) */
        public b_2 a(boolean on) {
            unsubscribeWhenDisabled = on;
            return this;
        }

        /** init(): registers the handlers. */
        public void a() {
            receivedHandler = received;
            openedHandler = opened;
        }
    }

    /** Opened handler: a(result) = notificationOpened. */
    public interface l {
        void a(ya result);
    }

    /** Received handler: a(notification) = notificationReceived. */
    public interface m {
        void a(va notification);
    }

    /** How a notification is shown while the app is in focus. */
    public enum n {
        None, InAppAlert, Notification
    }

    /** Permission/subscription state. */
    public static class State {
        /** The subscription status. */
        public Status a() {
            return new Status();
        }
    }

    /** Subscription status. */
    public static class Status {
        /** The player (user) id, or null. */
        public String b() {
            return playerId;
        }
    }
}
