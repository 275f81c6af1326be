// Stands in for play-services-tasks' TaskImpl under its shrunk name: canceled flag (d), listener queue (b), completion
// with a failure (l), a result (m) or as canceled (n), and p, which runs the queued listeners once complete.
package o6;

import java.util.concurrent.Executor;

public class o_2 extends g_2 {
    public boolean d;
    public boolean complete;
    public Object result;
    public Exception failure;
    public final p5.o_2 b = new p5.o_2();

    @Override
    public g_2 b(Executor executor, Object listener) {
        b.x(new m_2(executor, listener));
        p();
        return this;
    }

    @Override
    public Object d() {
        // Play-services throws IllegalStateException before completion and CancellationException
        // once canceled; this returns result, which is null in both cases.
        if (failure != null) throw new com.google.android.gms.tasks.RuntimeExecutionException(failure);
        return result;
    }

    @Override
    public Exception e() {
        return failure;
    }

    public void l(Exception e) {
        failure = e;
        complete = true;
        p();
    }

    public void m(Object value) {
        result = value;
        complete = true;
        p();
    }

    public boolean n() {
        if (complete) return false;
        d = true;
        complete = true;
        p();
        return true;
    }

    public void p() {
        if (complete) b.flush(this);
    }
}
