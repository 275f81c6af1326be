// Stands in for ViewBinding's ViewBindings.findChildViewById under its shrunk name.
package views

import android.view.View

object ViewLookup {
    @JvmStatic
    fun findChildViewById(root: View, id: Int): View? = root.findViewById(id)
}
