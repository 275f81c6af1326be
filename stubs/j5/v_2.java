// Stands in for Firebase Perf's app-start trace under its shrunk name: the one instance (a) and its first-draw flag (d).
package j5;

import java.util.concurrent.atomic.AtomicBoolean;

public final class v_2 {
    private static final v_2 instance = new v_2();
    public final AtomicBoolean d = new AtomicBoolean();

    public static v_2 a() {
        return instance;
    }
}
