// Stands in for WindowInsetsControllerCompat's implementation below API 30.
package legacyview

import android.view.View

class InsetsControllerBase(val kind: Int, val view: View)
