// Stands in for navigation's NavBackStackEntry companion under its shrunk name (app.util.SwitchLambda kind 13): u
// creates an entry.
package Gc

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle

object e_2 {
    /**
     * Keeps only destination and args and drops context, state and viewModels, unlike navigation's
     * create, which builds the entry with them.
     */
    @JvmStatic
    fun u(context: Context?, destination: g3.y_2, args: Bundle?, state: Lifecycle.State, viewModels: Any?) = g3.m_2(destination, args)
}
