package app.sync;

/**
 * Pairs the last snapshot with a one-slot flow, so slow collectors see only the newest value.
 */
public final class StateHolder {
    public Snapshot latest;
    // Holds a single value; the oldest one is dropped on overflow.
    public final Tb.o0_2 flow = Tb.p0_2.b(1, 0, Sb.a_2.DROP_OLDEST, 2);
}
