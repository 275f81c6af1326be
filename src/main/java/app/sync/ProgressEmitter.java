/*
 * When invoked, reads the owner's h and offers it as an Integer on the owner's channel j, then
 * returns the unit value. create builds a new instance for each continuation, and invoke runs
 * invokeSuspend at once without suspending.
 */
package app.sync;

public final class ProgressEmitter extends zb.j implements Gb.e_2 {
    public final StatsOwner outer;

    public ProgressEmitter(StatsOwner statsOwner, xb.d_2 continuation) {
        super(2, continuation);
        this.outer = statsOwner;
    }

    @Override
    public final xb.d_2 create(Object obj, xb.d_2 continuation) {
        return new ProgressEmitter(this.outer, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ProgressEmitter emitter = (ProgressEmitter) create((Tb.h_2) obj, (xb.d_2) obj2);
        tb.w_2 unit = tb.w_2.a;
        emitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        tb.a_2.f(obj);
        StatsOwner statsOwner = this.outer;
        // Publishes the owner's current value on its channel.
        Sb.x_2 channel = statsOwner.j;
        // h is read when the body runs, so each invocation sends the current value, not one
        // captured at construction.
        int i = statsOwner.h;
        channel.o(new Integer(i));
        return tb.w_2.a;
    }
}
