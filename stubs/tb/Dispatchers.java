// Stands in for the stdlib's Unit under a second shrunk name.
package tb;

public final class Dispatchers {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
