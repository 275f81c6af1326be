// Stands in for play-services-tasks' OnSuccessListener under its shrunk name.
package o6;

public interface d_2 {
    void r(Object value);
}
