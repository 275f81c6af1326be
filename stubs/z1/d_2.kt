// Stands in for androidx.core's FontRequestWorker.TypefaceResult (shrunk name z1.d_2): the typeface a, or the failure code b.
package z1

import android.graphics.Typeface

class d_2(@JvmField val a: Typeface?, @JvmField val b: Int)
