// Stands in for Firebase measurement's tracker task: one queued job for the tracker in H.
package app.analytics;

public final class TrackerTask implements Runnable {
    public final int kind;
    public Object H;

    public TrackerTask(int kind) {
        this.kind = kind;
    }

    /**
     * run does nothing in this stub, where the real task carries out its queued job.
     */
    @Override
    public void run() {
    }
}
