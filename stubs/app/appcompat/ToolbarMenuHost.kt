// Stands in for AppCompat's ToolbarActionBar under a moved name: its window callback.
package app.appcompat

import android.view.Window

interface ToolbarMenuHost {
    val windowCallback: Window.Callback
}
