// Stands in for OkHttp's per-socket TLS adapter (okhttp3.internal.platform.android.SocketAdapter), the type the
// socket adapters' create() returns. No member of it is called.
package socket;

public interface SocketPlatform {
}
