// Stands in for play-services-tasks' Task under its shrunk name: listeners (b), the result (d), the failure (e).
package o6;

import java.util.concurrent.Executor;

public abstract class g_2 {
    public abstract g_2 b(Executor executor, Object listener);

    public abstract Object d();

    public abstract Exception e();
}
