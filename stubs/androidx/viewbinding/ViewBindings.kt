// Stands in for ViewBinding's ViewBindings (androidx.viewbinding, not in the build): findChildViewById.
package androidx.viewbinding

import android.view.View

object ViewBindings {
    /**
     * Can match root itself, whether or not root is a ViewGroup, unlike ViewBindings, which
     * searches only the children of a ViewGroup root and returns null for any other root.
     */
    @JvmStatic
    fun findChildViewById(root: View, id: Int): View? = root.findViewById(id)
}
