// Stands in for Firebase measurement's app-measurement snapshot: f0 answers a listener with the session id.
package app.analytics;

import android.os.Bundle;
import android.os.RemoteException;

public class Snapshot {
    public void f0(com.google.android.gms.internal.measurement.W_2 listener, Long sessionId) {
        Bundle bundle = new Bundle();
        bundle.putLong("r", sessionId);
        try {
            listener.d(bundle);
        } catch (RemoteException e) {
        }
    }
}
