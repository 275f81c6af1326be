// SwipeDismissBehavior's package-private swipeDirection under the name dispatch5 MultiHandler reads.
package app.dispatch5

import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.behavior.SwipeDismissFields

val SwipeDismissBehavior<*>.swipeDirection: Int get() = SwipeDismissFields.swipeDirection(this)
