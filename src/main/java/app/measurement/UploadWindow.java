package app.measurement;

import com.google.android.gms.internal.measurement.dgv;

public final class UploadWindow {

    public final long startTime;
    public final long endTime;
    public final boolean enabled;
    public final dgv settings;

    public UploadWindow(long start, long end, boolean enabled, dgv settings) {
        this.startTime = start;
        this.endTime  = end;
        this.enabled  = enabled;
        this.settings = settings;
    }
}
