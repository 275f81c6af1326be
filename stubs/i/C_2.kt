// Stands in for AppCompat's AppCompatDelegateImpl (shrunk name i.C_2), of which only its context Q is read.
package i

import android.content.Context

open class C_2(@JvmField val Q: Context)
