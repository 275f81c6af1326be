/*
 * Captures a navigation controller, a start destination, layout settings, four transition
 * functions and a builder, so the same composable call can be made again later. Each invoke passes
 * the stored values in their declared order, followed by the new composer and recomputed flags.
 */
package app.exam.ui

import androidx.compose.runtime.Composer

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment

import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.google.android.gms.internal.play_billing.C_2
import kotlin.jvm.internal.Lambda
// Re-invokes C_2.O with the captured arguments.
class QuestionCardLambda(
    private val navController: NavHostController,
    private val startDestination: String,
    private val modifier: Modifier,
    private val alignment: Alignment,
    private val route: String,
    private val enterTransition: (Any?) -> Any?,
    private val exitTransition: (Any?) -> Any?,
    private val popEnterTransition: (Any?) -> Any?,
    private val popExitTransition: (Any?) -> Any?,
    private val builder: (Any?) -> Any?,
    private val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // ORing in 1 sets the lowest bit before updateChangedFlags rewrites the value. For
        // example, a captured changed of 6 arrives as 7.
        val flags = updateChangedFlags(changed or 1)
        C_2.O(
            navController,
            startDestination,
            modifier,
            alignment,
            route,
            enterTransition,
            exitTransition,
            popEnterTransition,
            popExitTransition,
            builder,
            composer,
            flags,
        )
    }
}
