/*
 * A broadcast receiver bound to one SessionTracker that sets the tracker's started flag when the
 * ordered broadcast ends with RESULT_OK.
 */
package app.net;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Final receiver of the start broadcast: an OK result marks the tracker started. */
public final class ResultCallbackReceiver extends BroadcastReceiver {
    public final SessionTracker tracker;

    public ResultCallbackReceiver(SessionTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getResultCode is the code left by the earlier receivers of the ordered broadcast; any
        // other code leaves started as it was, so this receiver never clears it.
        if (getResultCode() == Activity.RESULT_OK)
            tracker.started = true;
    }
}
