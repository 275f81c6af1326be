// Stands in for Firebase measurement's result listener under its shrunk name: d gets the answer bundle.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface W_2 {
    void d(Bundle bundle) throws RemoteException;
}
