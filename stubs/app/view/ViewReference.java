// Stands in for Coil's ViewSizeResolver: the view, and its size once it has one (b).
package app.view;

import android.view.View;

public class ViewReference {
    public final View view;

    public ViewReference(View view) {
        this.view = view;
    }

    public ViewInfo b() {
        // Coil subtracts the view's padding by default; this size keeps it.
        return view.getWidth() > 0 && view.getHeight() > 0 ? new ViewInfo(view.getWidth(), view.getHeight()) : null;
    }
}
