package app.launch.support

import com.cyriro.android.R
import kotlin.jvm.internal.Lambda
import androidx.navigation.AnimBuilder as NavAnimBuilder
import androidx.navigation.NavOptionsBuilder

/**
 * Builds NavOptions (NavAnimBuilder/NavOptionsBuilder lambdas). The variant is captured in [kind]:
 *  - kind 0: enter/exit/popEnter/popExit animations     — ANIM_ENTER
 *  - kind 1: nav options with the ANIM_ENTER animations — NAV_PUSH
 *  - kind 2: pop up to the navigation graph, inclusive   — NAV_POP
 *  - kind 3: alternative enter/exit/popEnter/popExit    — ANIM_SLIDE
 *  - kind 4: nav options with the ANIM_SLIDE animations — NAV_DEFAULT
 */
class NavOptionsLambda(arity: Int, val kind: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // p1 must be the builder type for kind; a mismatch throws ClassCastException.
        when (kind) {
            0 -> {
                val b = p1 as NavAnimBuilder
                b.enter = R.anim.slide_in_bottom
                b.exit = R.anim.fade_out
                // popEnter reuses the same animation as exit.
                b.popEnter = R.anim.fade_out
                b.popExit = R.anim.slide_out_bottom
            }

            1 -> {
                val b = p1 as NavOptionsBuilder
                b.anim { ANIM_ENTER(this) }
            }

            2 -> {
                val b = p1 as NavOptionsBuilder
                b.popUpTo(R.id.mobile_navigation) {
                inclusive = false
                // The last assignment wins, so the pop is inclusive.
                inclusive = true
                saveState = false }
            }

            3 -> {
                val b = p1 as NavAnimBuilder
                b.enter = R.anim.slide_in_right
                b.exit = R.anim.slide_out_left
                b.popEnter = R.anim.slide_in_left
                b.popExit = R.anim.slide_out_right
            }

            else -> {
                val b = p1 as NavOptionsBuilder
                b.anim { ANIM_SLIDE(this) }
            }
        }
        // Unit is always returned; the result of the lambda is its effect on the builder.
        return Unit
    }

    companion object {
        /** Animations of kind 0. */
        @JvmField
        val ANIM_ENTER: NavOptionsLambda = NavOptionsLambda(1, 0)

        /** Animations of kind 3. */
        @JvmField
        val ANIM_SLIDE: NavOptionsLambda = NavOptionsLambda(1, 3)

        /** Nav options using [ANIM_SLIDE]. */
        @JvmField
        val NAV_DEFAULT: NavOptionsLambda = NavOptionsLambda(1, 4)

        /** Nav options using [ANIM_ENTER]. */
        @JvmField
        val NAV_PUSH: NavOptionsLambda = NavOptionsLambda(1, 1)

        /** Nav options that pop up to (and including) the navigation graph. */
        @JvmField
        val NAV_POP: NavOptionsLambda = NavOptionsLambda(1, 2)
    }
}
