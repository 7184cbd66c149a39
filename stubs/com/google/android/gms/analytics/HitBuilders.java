/*
 * Unlike the library's builder, no setters exist here.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** A plain stand-in for the analytics service's hit builders, not the real library. */
public class HitBuilders {
    /** Builds a screen-view hit. */
    public static class ScreenViewBuilder {
        /** The hit's fields. */
        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>();
            hit.put("hitType", "screenview");
            return hit;
        }
    }
}
