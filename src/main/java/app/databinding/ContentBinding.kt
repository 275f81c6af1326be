package app.databinding

import android.view.View

/** View binding of a content screen: its root and the view a snackbar is anchored above. */
class ContentBinding(val root: View, val anchorView: View)
