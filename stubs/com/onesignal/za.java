package com.onesignal;

import org.json.JSONObject;

/**
 * A plain stand-in for the push SDK's notification payload (OSNotificationPayload), not the real
 * library. {@link #of} reads it from a flat JSON object whose keys are the field meanings below.
 */
public class za {
    public String a; // notificationID
    public String d; // title
    public String e; // body
    public JSONObject f; // additionalData
    public String g; // smallIcon
    public String h; // largeIcon
    public String i; // bigPicture
    public String j; // smallIconAccentColor
    public String k; // launchURL
    public String l; // sound
    public String m; // ledColor
    public int n; // lockScreenVisibility
    public String o; // groupKey
    public String p; // groupMessage
    public String r; // fromProjectNumber
    public String v; // rawPayload

    /** Reads a payload, e.g. {"notificationID":"1","title":"..","body":"..","additionalData":{..}}. */
    public static za of(JSONObject json) {
        za z = new za();
        z.a = json.optString("notificationID", null);
        z.d = json.optString("title", null);
        z.e = json.optString("body", null);
        z.f = json.optJSONObject("additionalData");
        z.g = json.optString("smallIcon", null);
        z.h = json.optString("largeIcon", null);
        z.i = json.optString("bigPicture", null);
        z.j = json.optString("smallIconAccentColor", null);
        z.k = json.optString("launchURL", null);
        z.l = json.optString("sound", null);
        z.m = json.optString("ledColor", null);
        z.n = json.optInt("lockScreenVisibility", 1);
        z.o = json.optString("groupKey", null);
        z.p = json.optString("groupMessage", null);
        z.r = json.optString("fromProjectNumber", null);
        z.v = json.toString();
        return z;
    }
}
