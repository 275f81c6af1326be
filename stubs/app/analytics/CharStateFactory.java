// Stands in for Firebase measurement's consent precedence check: a lower number takes precedence.
package app.analytics;

public final class CharStateFactory {
    public static boolean h(Integer proposed, Integer stored) {
        return proposed <= stored;
    }
}
