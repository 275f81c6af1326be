// Stands in for okhttp3.internal.platform.ConscryptPlatform's companion flag, which Java cannot read as a field.
package platform;

public final class ConscryptPlatform {
    public static final boolean isSupported = okhttp3.internal.platform.ConscryptPlatform.Companion.isSupported();

    private ConscryptPlatform() {
    }
}
