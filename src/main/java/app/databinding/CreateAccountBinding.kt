/*
 * Inflates the create-account layout and holds its toolbar, inline error, email field and submit
 * button.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyriro.android.R
import com.cyriro.android.widget.PPLoadingButton
import com.cyriro.android.widget.PPTextField
import com.google.android.material.appbar.MaterialToolbar

/** View binding of res/layout/fragment_create_account.xml. */
class CreateAccountBinding(
    val root: View,
    val toolbar: MaterialToolbar,
    val inlineError: TextView,
    val email: PPTextField,
    val submit: PPLoadingButton
) {
    companion object {
        /**
         * attach goes to the inflater; with true the root is added to parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): CreateAccountBinding {
            val root = inflater.inflate(R.layout.fragment_create_account, parent, attach)
            // Ids are looked up once; each must exist in the layout with the field's type, or
            // inflate fails here.
            return CreateAccountBinding(root, root.findViewById(R.id.toolbar), root.findViewById(R.id.inlineError),
                root.findViewById(R.id.email), root.findViewById(R.id.submit))
        }
    }
}
