/*
 * Carries out each host-API call directly on one FirebaseAnalytics instance; the task runnables
 * call these methods from run and turn any Exception thrown into a failed task.
 */
package firebase.pigeon;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/**
 * Does each host-API call's work on the analytics service.
 */
public class HostApiImpl implements HostApi {
    public final FirebaseAnalytics analytics;

    public HostApiImpl(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    // The event map holds "eventName" and, optionally, "parameters".
    public void logEvent(Map<String, Object> event) {
        // The unchecked casts mean that a non-String name or a non-Map parameters value throws
        // ClassCastException, which MapTaskRunnable hands to its task; a missing parameters entry
        // casts to null.
        analytics.logEvent((String) event.get("eventName"), (Map<String, Object>) event.get("parameters"));
    }

    public void setUserId(String id) {
        analytics.setUserId(id);
    }

    public void setUserProperty(String name, String value) {
        analytics.setUserProperty(name, value);
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        analytics.setAnalyticsCollectionEnabled(enabled);
    }

    public void resetAnalyticsData() {
        analytics.resetAnalyticsData();
    }

    public void setSessionTimeoutDuration(long millis) {
        analytics.setSessionTimeoutDuration(millis);
    }

    public void setConsent(Map<String, Boolean> consent) {
        analytics.setConsent(consent);
    }

    public void setDefaultEventParameters(Map<String, Object> params) {
        analytics.setDefaultEventParameters(params);
    }

    public String getAppInstanceId() {
        return analytics.getAppInstanceId();
    }

    /**
     * Returns the analytics value as a boxed Long, which operation 1 of ApiTaskRunnable hands to
     * setResult.
     */
    public Long getSessionId() {
        return analytics.getSessionId();
    }
}
