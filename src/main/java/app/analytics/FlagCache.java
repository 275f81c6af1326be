/*
 * Resolves a flag value in priority order. The caller's override wins. If FlagContext.k is null,
 * the default is used. While N6.e_2.x() is true, the cached value or the default is used.
 * Otherwise every cache in FlagRegistry.a is refreshed through its loader, and then this flag is
 * loaded directly.
 */
package app.analytics;

public final class FlagCache {
    public static final Object GLOBAL_LOCK = new Object();
    public final Object instanceLock = new Object();
    /**
     * Written under GLOBAL_LOCK and read by the fast path under that lock.
     */
    public volatile Object cachedValue = null;
    public final String key;
    public final Object defaultValue;
    public final FlagLoader loader;

    public FlagCache(String key, Object defaultValue, FlagLoader loader) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.loader = loader;
    }

    public final Object getValue(Object overrideValue) {
        synchronized (this.instanceLock) {
        }
        if (overrideValue != null) {
            return overrideValue;
        }
        if (FlagContext.k == null) {
            return this.defaultValue;
        }
        synchronized (GLOBAL_LOCK) {
            if (N6.e_2.x()) {
                return this.cachedValue == null ? this.defaultValue : this.cachedValue;
            }
        }
        try {
            for (FlagCache flagCache : FlagRegistry.a) {
                if (N6.e_2.x()) {
                    // This is thrown from inside the loop, and the SecurityException catch around
                    // it does not stop it from reaching the caller.
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                Object value = null;
                try {
                    FlagLoader flagLoader = flagCache.loader;
                    if (flagLoader != null) {
                        value = flagLoader.load();
                    }
                } catch (IllegalStateException e) {
                }
                synchronized (GLOBAL_LOCK) {
                    flagCache.cachedValue = value;
                }
            }
        } catch (SecurityException e2) {
        }
        FlagLoader flagLoader2 = this.loader;
        if (flagLoader2 == null) {
            return this.defaultValue;
        }
        // The direct load runs even after the refresh loop. If it fails, the default is returned.
        try {
            return flagLoader2.load();
        } catch (IllegalStateException e3) {
            return this.defaultValue;
        } catch (SecurityException e4) {
            return this.defaultValue;
        }
    }
}
