// Stands in for Firebase measurement's service connection (ScionServiceManager): the bound service (field K), its
// queued tasks, and the checks and calls the shrunk code makes on it.
package app.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ScreenTracker extends B5.c_2 {
    public static final class Version {
        public int version = 241200;

        public int O0() {
            return version;
        }
    }

    public ServiceInterface K;
    public final List<Runnable> queued = new ArrayList<>();
    public final Version version = new Version();
    public boolean sentScreen;

    public void K() {
    }

    public void O() {
    }

    public boolean a0() {
        return K != null;
    }

    public Version J() {
        return version;
    }

    public void V(boolean force) {
        queued.clear();
    }

    public void S(Runnable task) {
        queued.add(task);
    }

    public void c0() {
        sentScreen = true;
    }

    public void W() {
        queued.clear();
    }

    public void T(AtomicReference<?> reference) {
        queued.add(() -> { });
    }
}
