// Stands in for the shrunk play-services helper whose x() tells whether this is the main thread.
package N6;

import android.os.Looper;

public final class e_2 {
    public static boolean x() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
