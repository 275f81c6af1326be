// Stands in for okhttp3.internal.platform.Platform.get(): the TLS platform OkHttp runs on.
package platform;

public final class PlatformRegistry {
    private PlatformRegistry() {
    }

    public static okhttp3.internal.platform.Platform current() {
        return okhttp3.internal.platform.Platform.Companion.get();
    }
}
