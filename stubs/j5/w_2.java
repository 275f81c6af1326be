// Stands in for a shrunk holder of an Rx emitter (H).
package j5;

public final class w_2 {
    public Object H;
}
