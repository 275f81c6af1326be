// Stands in for the stdlib's ResultKt under its shrunk name: f throws the failure a result holds.
package tb;

public final class a_2 {
    public static void f(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
