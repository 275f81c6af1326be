// Stands in for Firebase measurement's consent precedence check: a lower number takes precedence; and for the
// consent status read from one character (fromChar).
package app.analytics;

public final class CharStateFactory {
    public static boolean h(Integer proposed, Integer stored) {
        return proposed <= stored;
    }

    public static InitState fromChar(char c) {
        for (InitState state : InitState.values()) {
            if (state.code == c) return state;
        }
        return InitState.UNINITIALIZED;
    }
}
