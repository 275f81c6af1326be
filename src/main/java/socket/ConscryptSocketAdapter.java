/*
 * Socket adapter that accepts an SSLSocket only when Conscrypt support is available and the socket
 * is a Conscrypt socket, and that creates a ConscryptSocketPlatform regardless of which socket is
 * passed.
 */
package socket;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

import platform.ConscryptPlatform;
import platform.ConscryptSupport;

public final class ConscryptSocketAdapter implements SocketAdapter {
  public boolean isSupported(SSLSocket sslSocket) {
    boolean supported = ConscryptPlatform.isSupported;
    return ConscryptSupport.isAvailable() && Conscrypt.isConscrypt(sslSocket);
  }

  public SocketPlatform create(SSLSocket sslSocket) {
    return new ConscryptSocketPlatform();
  }
}
