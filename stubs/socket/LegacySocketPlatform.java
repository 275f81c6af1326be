// Stands in for OkHttp's fallback TLS socket adapter (okhttp3.internal.platform.android.BouncyCastleSocketAdapter).
package socket;

public final class LegacySocketPlatform implements SocketPlatform {
}
