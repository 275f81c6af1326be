// Stands in for Firebase measurement's flag context holder: k is the context flags load from, null until set.
package app.analytics;

public final class FlagContext {
    public static volatile Object k;
}
