/*
 * Socket adapter whose isSupported reads a platform flag, calls PlatformRegistry.current() and
 * then returns false; create builds a LegacySocketPlatform.
 */
package socket;

import javax.net.ssl.SSLSocket;

import platform.FallbackPlatform;
import platform.PlatformRegistry;

public final class FallbackSocketAdapter implements SocketAdapter {
  public boolean isSupported(SSLSocket sslSocket) {
    boolean supported = FallbackPlatform.isSupported;
    PlatformRegistry.current();
    return false;
  }

  public SocketPlatform create(SSLSocket sslSocket) {
    return new LegacySocketPlatform();
  }
}
