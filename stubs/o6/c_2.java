// Stands in for play-services-tasks' OnCompleteListener under its shrunk name.
package o6;

public interface c_2 {
    void onComplete(g_2 task);
}
