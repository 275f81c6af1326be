// Stands in for one shrunk name: play-services-tasks' listener queue (x adds, flush hands the task to each once), which
// CreateAccountObserver's Compose pointer-input body also takes as its pointer event (InternalPointerEvent).
package p5;

import java.util.ArrayDeque;

public final class o_2 {
    private final ArrayDeque<Object> queue = new ArrayDeque<>();

    public synchronized void x(Object listener) {
        queue.add(listener);
    }

    /**
     * Play-services runs every kind of listener, each on the executor it was added with; here only
     * OnCompleteListener ones run, on the calling thread, and the rest are dropped.
     */
    public synchronized void flush(o6.g_2 task) {
        while (!queue.isEmpty()) {
            Object listener = ((o6.m_2) queue.poll()).J;
            if (listener instanceof o6.c_2) ((o6.c_2) listener).onComplete(task);
        }
    }
}
