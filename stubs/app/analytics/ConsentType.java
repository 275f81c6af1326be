// Stands in for Firebase measurement's consent types.
package app.analytics;

public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE
}
