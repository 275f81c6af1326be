/*
 * Contract for checking whether an SSLSocket is handled and for creating its SocketPlatform.
 */
package socket;

import javax.net.ssl.SSLSocket;

public interface SocketAdapter {
  boolean isSupported(SSLSocket sslSocket);
  SocketPlatform create(SSLSocket sslSocket);
}
