// Stands in for Firebase Perf's first-draw tracker under its shrunk name: the state (H: done flag H, pending G) and the
// view it watches (G).
package p5;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

public final class d_2 {
    public static final class State {
        public boolean H;
        public final List<Object> G = new ArrayList<>();
    }

    public final State H = new State();
    public final View G;

    public d_2(View view) {
        this.G = view;
    }
}
