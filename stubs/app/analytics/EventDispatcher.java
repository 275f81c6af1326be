// Stands in for Firebase measurement's event dispatcher (ScionFrontend): logs events, sets the session timeout and
// the collection flag.
package app.analytics;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public class EventDispatcher extends B5.c_2 {
    public final List<String> events = new ArrayList<>();
    public long sessionTimeout;
    public Boolean collectionEnabled;

    public B5.c_2 N() {
        return this;
    }

    public void W(String name, String origin, long timestampMillis, Bundle params, boolean first, boolean internal, boolean immediate) {
        events.add(origin + ":" + name);
    }

    public void T(long timeoutMillis, boolean persist) {
        sessionTimeout = timeoutMillis;
    }

    public void V(Boolean enabled, boolean persist) {
        collectionEnabled = enabled;
    }
}
