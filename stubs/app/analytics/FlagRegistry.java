// Stands in for Firebase measurement's registry of every flag, refreshed together.
package app.analytics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FlagRegistry {
    public static final List<FlagCache> a = new CopyOnWriteArrayList<>();
}
