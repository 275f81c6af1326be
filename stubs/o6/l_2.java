// Stands in for play-services-tasks' continuation runner under its shrunk name: the continuation (I) and the task it
// completes (J).
package o6;

public class l_2 implements d_2, b_2 {
    public final a_2 I;
    public final o_2 J = new o_2();

    public l_2(a_2 continuation) {
        this.I = continuation;
    }

    public void r(Exception e) {
        J.l(e);
    }

    @Override
    public void r(Object value) {
        J.m(value);
    }

    @Override
    public void a() {
        J.n();
    }
}
