// Stands in for Firebase measurement's screen info: name (a), class (b) and id (c).
package app.analytics;

public final class ScreenInfo {
    public final String a;
    public final String b;
    public final long c;

    public ScreenInfo(String a, String b, long c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
