/*
 * Immutable upload window holding start and end times, an enabled flag and its settings; the
 * constructor does not require start to precede end.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.UploadWindowSettings;

public final class UploadWindow {

    public final long startTime;
    public final long endTime;
    public final boolean enabled;
    public final UploadWindowSettings settings;

    public UploadWindow(long start, long end, boolean enabled, UploadWindowSettings settings) {
        this.startTime = start;
        this.endTime  = end;
        this.enabled  = enabled;
        this.settings = settings;
    }
}
