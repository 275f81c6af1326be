// Stands in for androidx.core's ActivityRecreator lifecycle callbacks under its shrunk name: the activity (G).
package q1;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Every callback here is empty, unlike androidx.core's, which note when the recreated activity
 * starts and is destroyed and queue its stop when it pauses.
 */
public class i_2 implements Application.ActivityLifecycleCallbacks {
    public Object G;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
