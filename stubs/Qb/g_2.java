// Stands in for kotlinx.coroutines' CancellableContinuation under its shrunk name: resumed once with a value.
package Qb;

public interface g_2 {
    void resumeWith(Object value);
}
