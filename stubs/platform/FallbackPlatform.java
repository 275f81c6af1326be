// Stands in for okhttp3.internal.platform.BouncyCastlePlatform's companion flag, which Java cannot read as a field.
package platform;

public final class FallbackPlatform {
    public static final boolean isSupported = okhttp3.internal.platform.BouncyCastlePlatform.Companion.isSupported();

    private FallbackPlatform() {
    }
}
