/*
 * Inflates the login layout and keeps its root, password and submit views as plain View fields.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyriro.android.R

/** View binding of res/layout/fragment_login.xml. */
class LoginBinding(val rootView: View, val password: View, val submit: View) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): LoginBinding {
            val root = inflater.inflate(R.layout.fragment_login, parent, attach)
            // Both ids must exist in the layout, or the non-null constructor fails.
            return LoginBinding(root, root.findViewById(R.id.password), root.findViewById(R.id.submit))
        }
    }
}
