// Stands in for play-services-tasks' OnCanceledListener under its shrunk name.
package o6;

public interface b_2 {
    void a();
}
