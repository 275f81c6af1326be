// Stands in for Firebase measurement's logger: one channel a level, each keeping its lines.
package app.analytics;

import java.util.ArrayList;
import java.util.List;

public class Logger {
    public static final class Channel {
        public final List<String> lines = new ArrayList<>();

        public void h(String message) {
            lines.add(message);
        }

        public void g(Object value, String message) {
            lines.add(message + ": " + value);
        }
    }

    public final Channel M = new Channel();
    public final Channel R = new Channel();
    public final Channel S = new Channel();
    public final Channel T = new Channel();
    public final Channel U = new Channel();
}
