// Stands in for androidx.viewbinding's ViewBinding.
package binding

import android.view.View

interface ViewBindingHolder {
    fun getRoot(): View
}
