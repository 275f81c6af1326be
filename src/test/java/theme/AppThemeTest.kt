/*
 * Composes AppTheme.ProvideTheme inside a ComposeView set on a bare ComponentActivity, and
 * captures two composition locals read from inside it. The night and notnight qualifiers then
 * decide which exact objects must have been provided. provided() builds its own activity on each
 * call, so the tests share nothing.
 */
package theme

import androidx.activity.ComponentActivity
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import android.os.Looper
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The theme's rule: dark colours and scheme in night mode, light ones otherwise. */
@RunWith(RobolectricTestRunner::class)
class AppThemeTest {
    private fun provided(): Pair<AppColors, ColorScheme> {
        var colors: AppColors? = null
        var scheme: ColorScheme? = null
        // Both lambdas take a Composer and an Int of changed flags. The first argument is a key
        // and true marks the lambda as tracked. ProvideTheme is passed 0 for its flags.
        val content = composableLambdaInstance(1, true) { composer: Composer, _: Int ->
            colors = composer.consume(AppTheme.regularFontFamily)
            scheme = composer.consume(LocalColorScheme)
        }
        val theme = composableLambdaInstance(2, true) { composer: Composer, _: Int ->
            AppTheme.ProvideTheme(false, false, content, composer, 0)
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        activity.setContentView(view)
        // The app's Compose code is built without the Compose compiler, so the composable setter is called in its
        // compiled form.
        ComposeView::class.java.getMethod("setContent", Function2::class.java).invoke(view, theme)
        // Idling runs the pending composition. Without it, colors and scheme would still be null
        // and the !! below would throw.
        shadowOf(Looper.getMainLooper()).idle()
        return colors!! to scheme!!
    }

    @Test
    @Config(qualifiers = "night")
    fun nightModeGivesTheDarkColours() {
        // Robolectric's night qualifier makes the configuration report night mode.
        val (colors, scheme) = provided()
        assertSame(AppTheme.darkColors, colors)
        assertSame(AppTheme.darkTypography, scheme)
    }

    @Test
    @Config(qualifiers = "notnight")
    fun dayModeGivesTheLightColours() {
        val (colors, scheme) = provided()
        assertSame(AppTheme.lightColors, colors)
        assertSame(AppTheme.lightTypography, scheme)
    }
}
