/*
 * getHits() has no counterpart in the library's Tracker, whose send() dispatches hits.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A plain stand-in for the analytics service's Tracker, not the real library: sent hits are kept in
 * memory (see {@link #getHits()}), each with the current screen name under "screenName".
 */
public class Tracker {
    private final List<Map<String, String>> hits = Collections.synchronizedList(new ArrayList<>());
    private String screenName;

    public void setScreenName(String name) {
        screenName = name;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> copy = new HashMap<>(hit);
        copy.put("screenName", screenName);
        hits.add(copy);
    }

    /** The hits sent so far, oldest first. */
    public List<Map<String, String>> getHits() {
        return hits;
    }
}
