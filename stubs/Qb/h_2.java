// Stands in for kotlinx.coroutines' CancellableContinuationImpl under its shrunk name: keeps the value it resumed with.
package Qb;

public class h_2 implements g_2 {
    public Object value;

    @Override
    public void resumeWith(Object value) {
        // Only stores the value, unlike the real CancellableContinuationImpl, which resumes the
        // suspended coroutine and throws if it is resumed twice.
        this.value = value;
    }
}
