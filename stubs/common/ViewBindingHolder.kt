// Stands in for a generated two-button ViewBinding under its shrunk name: the root and its two views.
package common

import android.view.View

class ViewBindingHolder(val root: View, val primaryView: View, val secondaryView: View, @Suppress("UNUSED_PARAMETER") kind: Int)
