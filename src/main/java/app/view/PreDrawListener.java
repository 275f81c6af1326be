/*
 * Waits for the first pre-draw pass at which holder.b() yields a ViewInfo. It then removes itself
 * from the observer and resumes the continuation with that ViewInfo. Passes where b() returns null
 * keep the listener registered.
 */
package app.view;

import android.view.ViewTreeObserver;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ViewReference holder;
    public final ViewTreeObserver observer;
    public final Qb.g_2 continuation;
    // Ensures the continuation is resumed only once.
    public boolean drawn;

    public PreDrawListener(ViewReference viewReference, ViewTreeObserver observer, Qb.h_2 continuation) {
        this.holder = viewReference;
        this.observer = observer;
        this.continuation = continuation;
    }

    @Override
    public final boolean onPreDraw() {
        ViewReference viewReference = this.holder;
        ViewInfo viewInfo = viewReference.b();
        if (viewInfo != null) {
            ViewTreeObserver viewTreeObserver = this.observer;
            // An observer that is no longer alive cannot remove listeners, so the view's current
            // observer is used in that case.
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnPreDrawListener(this);
            } else {
                viewReference.view.getViewTreeObserver().removeOnPreDrawListener(this);
            }
            if (!this.drawn) {
                this.drawn = true;
                this.continuation.resumeWith(viewInfo);
            }
        }
        // Returning true lets every frame draw, including the ones where no ViewInfo is available
        // yet.
        return true;
    }
}
