// Stands in for Firebase measurement's service: its context (G), clock (T), logger (O), snapshot (R) and screen
// tracker (p); e and g check a component was made.
package app.analytics;

import android.content.Context;

public class MeasurementService {
    public final Context G;
    public final MeasurementClock T = new MeasurementClock();
    public final Logger O = new Logger();
    public final Snapshot R = new Snapshot();
    private final ScreenTracker tracker = new ScreenTracker();

    public MeasurementService(Context context) {
        this.G = context;
        tracker.H = this;
    }

    public ScreenTracker p() {
        return tracker;
    }

    public static void e(Object component) {
        if (component == null) throw new IllegalStateException("Component not created");
    }

    public static void g(Object component) {
        e(component);
    }
}
