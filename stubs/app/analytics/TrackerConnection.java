// Stands in for Firebase measurement's service connection callback: the tracker it serves (I).
package app.analytics;

public final class TrackerConnection {
    public final ScreenTracker I;

    public TrackerConnection(ScreenTracker tracker) {
        this.I = tracker;
    }
}
