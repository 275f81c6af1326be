// Stands in for the stdlib's Unit under its shrunk name: its one value a.
package tb;

public final class w_2 {
    public static final w_2 a = new w_2();

    private w_2() {
    }
}
