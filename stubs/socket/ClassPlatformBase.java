// Stands in for OkHttp's AndroidSocketAdapter base (okhttp3.internal.platform.android), built on one socket class.
package socket;

public class ClassPlatformBase implements SocketPlatform {
    public final Class<?> socketClass;

    public ClassPlatformBase(Class<?> socketClass) {
        this.socketClass = socketClass;
    }
}
