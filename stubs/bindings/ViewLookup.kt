// Stands in for ViewBinding's ViewBindings.findChildViewById.
package bindings

import android.view.View

object ViewLookup {
    @JvmStatic
    fun findChild(root: View, id: Int): View? = root.findViewById(id)
}
