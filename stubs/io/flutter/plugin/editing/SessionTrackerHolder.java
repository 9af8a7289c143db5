// Stand-in with no Flutter counterpart (Flutter's io.flutter.plugin.editing package has no such class): holds the
// callback object, an app.net.SessionTracker, that app.net.NetworkStateReceiver reads.
package io.flutter.plugin.editing;

public class SessionTrackerHolder {
    public Object tracker;
}
