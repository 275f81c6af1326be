// Stands in for play-services-tasks' Continuation under its shrunk name.
package o6;

public interface a_2 {
    Object then(g_2 task) throws Exception;
}
