// Stands in for a shrunk library consumer whose c takes a value.
package B1;

public interface a_2 {
    void c(Object value);
}
