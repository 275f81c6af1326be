// Stands in for Firebase measurement's upload queue: pending runnables (V) run when the queue is processed (Y).
package app.analytics;

import java.util.List;

public class ErrorSink {
    public List<Runnable> V;
    private final ScreenTracker tracker = new ScreenTracker();

    public void W() {
    }

    public ScreenTracker c() {
        return tracker;
    }

    public void Y() {
        if (V == null) return;
        for (Runnable task : V) task.run();
        V.clear();
    }
}
