// Stands in for play-services-tasks' OnFailureListener under its shrunk name.
package o6;

public interface e_2 {
    void b(Exception e);
}
