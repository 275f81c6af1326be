/*
 * Works like ProgressEmitter but reads the owner's g and sends it on channel i. create builds a
 * new instance for each call, and invoke runs the body at once and returns the unit value.
 */
package app.sync;

public final class SecondaryProgressEmitter extends zb.j implements Gb.e_2 {
    public final StatsOwner outer;

    public SecondaryProgressEmitter(StatsOwner statsOwner, xb.d_2 continuation) {
        super(2, continuation);
        this.outer = statsOwner;
    }

    @Override
    public final xb.d_2 create(Object obj, xb.d_2 continuation) {
        return new SecondaryProgressEmitter(this.outer, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SecondaryProgressEmitter emitter = (SecondaryProgressEmitter) create((Tb.h_2) obj, (xb.d_2) obj2);
        tb.w_2 unit = tb.w_2.a;
        emitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        tb.a_2.f(obj);
        StatsOwner statsOwner = this.outer;
        // Publishes the owner's current value on its channel.
        Sb.x_2 channel = statsOwner.i;
        // g is read at run time, so repeated invocations send whatever value the owner holds at
        // that moment.
        int i = statsOwner.g;
        channel.o(new Integer(i));
        return tb.w_2.a;
    }
}
