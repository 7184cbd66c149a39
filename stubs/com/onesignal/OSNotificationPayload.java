package com.onesignal;

import org.json.JSONObject;

/**
 * A plain stand-in for the push SDK's notification payload (OSNotificationPayload), not the real
 * library. {@link #of} reads it from a flat JSON object with the same keys as the fields.
 */
public class OSNotificationPayload {
    public String notificationID;
    public String title;
    public String body;
    public JSONObject additionalData;

    /** Reads a payload, e.g. {"notificationID":"1","title":"..","body":"..","additionalData":{..}}. */
    public static OSNotificationPayload of(JSONObject json) {
        OSNotificationPayload payload = new OSNotificationPayload();
        payload.notificationID = json.optString("notificationID", null);
        payload.title = json.optString("title", null);
        payload.body = json.optString("body", null);
        payload.additionalData = json.optJSONObject("additionalData");
        return payload;
    }
}
