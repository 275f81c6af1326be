// Stands in for play-services-tasks' TaskExecutors under its shrunk name: b runs a task on the calling thread.
package o6;

public final class i_2 {
    public static final U3.p_2 b = new U3.p_2();
}
