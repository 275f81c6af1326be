// Stands in for androidx.core's ActivityRecreator under its shrunk name: the hidden performStopActivity methods, four
// arguments (d) or three (e), null where the platform has none.
package q1;

import java.lang.reflect.Method;

public final class j {
    /**
     * Nothing here looks these up, so they stay null until assigned, whereas androidx.core finds
     * both by reflection when ActivityRecreator loads.
     */
    public static Method d;
    public static Method e;
}
