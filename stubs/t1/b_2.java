// Stands in for androidx.core's font callback under its shrunk name: i gets the retrieved typeface.
package t1;

import android.graphics.Typeface;

public class b_2 {
    public Typeface typeface;

    public void i(Typeface typeface) {
        this.typeface = typeface;
    }
}
