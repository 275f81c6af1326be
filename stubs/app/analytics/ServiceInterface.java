// Stands in for Firebase measurement's remote service interface: h sends the current screen.
package app.analytics;

import android.os.RemoteException;

public interface ServiceInterface {
    void h(String screenName, String screenClass, long screenId, String packageName) throws RemoteException;
}
