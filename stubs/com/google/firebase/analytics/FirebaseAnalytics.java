// Stand-in for the Firebase Analytics service (com.google.firebase.analytics.FirebaseAnalytics): keeps events,
// user id and properties, consent, collection flag, session timeout, default parameters, app-instance and
// session ids, and answers from that state. An event or user property without a name is refused.
package com.google.firebase.analytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FirebaseAnalytics {
    public final List<Map.Entry<String, Map<String, Object>>> events = new ArrayList<>();
    public final Map<String, String> userProperties = new LinkedHashMap<>();
    public final Map<String, Boolean> consent = new LinkedHashMap<>();
    public final Map<String, Object> defaultParameters = new LinkedHashMap<>();
    public String userId;
    public boolean collectionEnabled = true;
    public long sessionTimeoutMillis = 1800000L;
    private String appInstanceId = UUID.randomUUID().toString();
    private long sessionId = System.currentTimeMillis() / 1000L;

    /**
     * Events are recorded here even when collection is disabled, whereas the real service collects
     * nothing then; this stub also takes a Map where the real method takes a Bundle.
     */
    public synchronized void logEvent(String name, Map<String, Object> params) {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("Event name is required");
        }
        Map<String, Object> all = new LinkedHashMap<>(defaultParameters);
        if (params != null) {
            all.putAll(params);
        }
        events.add(new java.util.AbstractMap.SimpleEntry<>(name, all));
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    public synchronized void setUserProperty(String name, String value) {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("User property name is required");
        }
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }

    public synchronized void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public synchronized void setSessionTimeoutDuration(long millis) {
        sessionTimeoutMillis = millis;
    }

    public synchronized void setConsent(Map<String, Boolean> settings) {
        consent.putAll(settings);
    }

    public synchronized void setDefaultEventParameters(Map<String, Object> params) {
        if (params == null) {
            defaultParameters.clear();
        } else {
            defaultParameters.putAll(params);
        }
    }

    public synchronized void resetAnalyticsData() {
        events.clear();
        userId = null;
        userProperties.clear();
        defaultParameters.clear();
        appInstanceId = UUID.randomUUID().toString();
        sessionId = System.currentTimeMillis() / 1000L;
    }

    /**
     * The id is returned directly here, while the real getAppInstanceId and getSessionId return a
     * Task that completes with the value.
     */
    public synchronized String getAppInstanceId() {
        return collectionEnabled ? appInstanceId : null;
    }

    public synchronized Long getSessionId() {
        return collectionEnabled ? sessionId : null;
    }
}
