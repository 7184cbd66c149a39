package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** A plain stand-in for the analytics service's screen-view hit builder, not the real library. */
public class g_2 {
    /** build(): the hit's fields. */
    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<>();
        hit.put("hitType", "screenview");
        return hit;
    }
}
