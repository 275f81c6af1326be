// Stands in for OkHttp's ConscryptSocketAdapter (okhttp3.internal.platform.android): the TLS adapter of a Conscrypt socket.
package socket;

public final class ConscryptSocketPlatform implements SocketPlatform {
}
