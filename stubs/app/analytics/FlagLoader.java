// Stands in for Firebase measurement's flag loader: reads one flag's current value.
package app.analytics;

public interface FlagLoader {
    Object load();
}
