// Stands in for play-services-tasks' listener wrapper under its shrunk name: the lock or continuation (I), the
// listener (J), and the task it completes on failure (r) or cancel (h).
package o6;

import java.util.concurrent.Executor;

public class m_2 {
    public final Executor executor;
    public final Object I;
    public final Object J;
    public final o_2 task = new o_2();

    public m_2(Executor executor, Object listener) {
        this.executor = executor;
        this.I = listener;
        this.J = listener;
    }

    public void r(Exception e) {
        task.l(e);
    }

    public void h() {
        task.n();
    }
}
