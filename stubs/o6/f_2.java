// Stands in for play-services-tasks' SuccessContinuation under its shrunk name.
package o6;

public interface f_2 {
    g_2 then(Object value) throws Exception;
}
