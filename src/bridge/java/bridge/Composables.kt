// The one source set built with the Compose compiler plugin. The app's Compose code is in compiled form (explicit
// Composer and $changed) and is built without the plugin; its calls to library composables, whose compiled
// signatures Kotlin does not see, come here: one plain function per composable, with the composer and $changed.
// At the end: the app's own small composables that its compiled code calls but the first commit does not hold.
@file:JvmName("Composables")

package bridge

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.node.Owner
import androidx.compose.ui.platform.ProvideCommonCompositionLocals
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.LocalOwnersProvider
import androidx.navigation.compose.NavHost

/**
 * A composable lambda of the app's compiled code as the function type a composable takes. Kotlin's checked casts to
 * function types count a ComposableLambda (which is every FunctionN at once) as a Function2, so this cast is unchecked.
 */
@Suppress("UNCHECKED_CAST")
fun <T> unchecked(content: Any): T = content as T

/**
 * Runs [content] in [composer] as a composable lambda. The caller's [changed] flags describe the target's own
 * parameters, not this wrapper's, so the wrapper gets none and always runs its call.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
private fun call(composer: Composer, changed: Int, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit)(composer, 0)

fun stringResource(id: Int, composer: Composer, changed: Int): String {
    var result = ""
    call(composer, changed) { result = androidx.compose.ui.res.stringResource(id) }
    return result
}

@Suppress("UNCHECKED_CAST")
fun navHost(
    navController: NavHostController, startDestination: String, modifier: Modifier, contentAlignment: Alignment,
    route: String?, enterTransition: (Any?) -> Any?, exitTransition: (Any?) -> Any?,
    popEnterTransition: (Any?) -> Any?, popExitTransition: (Any?) -> Any?, builder: (Any?) -> Any?,
    composer: Composer, changed: Int,
) = call(composer, changed) {
    NavHost(
        navController, startDestination, modifier, contentAlignment, route,
        enterTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
        exitTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
        popEnterTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
        popExitTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
        builder as NavGraphBuilder.() -> Unit,
    )
}

fun animateFloatAsState(targetValue: Float, animationSpec: AnimationSpec<Float>, composer: Composer, changed: Int): State<Float> {
    lateinit var state: State<Float>
    call(composer, changed) { state = androidx.compose.animation.core.animateFloatAsState(targetValue, animationSpec) }
    return state
}

fun painterResource(id: Int, composer: Composer, changed: Int): Painter {
    lateinit var painter: Painter
    call(composer, changed) { painter = androidx.compose.ui.res.painterResource(id) }
    return painter
}

fun colorResource(id: Int, composer: Composer, changed: Int): Long {
    var color = 0L
    call(composer, changed) { color = androidx.compose.ui.res.colorResource(id).value.toLong() }
    return color
}

fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer, changed: Int): MeasurePolicy {
    lateinit var policy: MeasurePolicy
    call(composer, changed) { policy = rememberBoxMeasurePolicy(alignment, propagateMinConstraints) }
    return policy
}

fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy {
    lateinit var policy: MeasurePolicy
    call(composer, changed) { policy = androidx.compose.foundation.layout.columnMeasurePolicy(arrangement, alignment) }
    return policy
}

fun checkboxColors(composer: Composer, changed: Int): CheckboxColors {
    lateinit var colors: CheckboxColors
    call(composer, changed) { colors = CheckboxDefaults.colors() }
    return colors
}

fun checkbox(
    checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier, enabled: Boolean, colors: CheckboxColors,
    interactionSource: MutableInteractionSource?, composer: Composer, changed: Int,
) = call(composer, changed) { Checkbox(checked, onCheckedChange, modifier, enabled, colors, interactionSource) }

fun icon(painter: Painter, contentDescription: String?, modifier: Modifier, tint: Long, composer: Composer, changed: Int) =
    call(composer, changed) { Icon(painter, contentDescription, modifier, Color(tint.toULong())) }

@Suppress("UNCHECKED_CAST")
fun button(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, content: Any, composer: Composer, changed: Int) =
    call(composer, changed) { Button(onClick, modifier, enabled, content = unchecked<@Composable RowScope.() -> Unit>(content)) }

fun text(
    text: AnnotatedString, modifier: Modifier, color: Long, textAlign: TextAlign?, softWrap: Boolean,
    inlineContent: Map<String, InlineTextContent>, style: TextStyle, composer: Composer, changed: Int,
) = call(composer, changed) {
    Text(text, modifier, Color(color.toULong()), textAlign = textAlign, softWrap = softWrap, inlineContent = inlineContent, style = style)
}

@Suppress("UNCHECKED_CAST")
fun multiMeasureLayout(modifier: Modifier, content: Any, measurePolicy: MeasurePolicy, composer: Composer, changed: Int) =
    call(composer, changed) { @Suppress("DEPRECATION") MultiMeasureLayout(modifier, unchecked<@Composable () -> Unit>(content), measurePolicy) }

@Suppress("UNCHECKED_CAST")
fun subcomposeLayout(state: SubcomposeLayoutState, modifier: Modifier, measurePolicy: Any, composer: Composer, changed: Int) =
    call(composer, changed) {
        SubcomposeLayout(state, modifier, measurePolicy as SubcomposeMeasureScope.(Constraints) -> MeasureResult)
    }

@Suppress("UNCHECKED_CAST")
fun popup(onDismissRequest: () -> Unit, positionProvider: PopupPositionProvider, content: Any, composer: Composer, changed: Int) =
    call(composer, changed) { Popup(positionProvider, onDismissRequest, content = unchecked<@Composable () -> Unit>(content)) }

@Suppress("UNCHECKED_CAST")
internal fun provideCommonCompositionLocals(owner: Owner, uriHandler: UriHandler, content: Any, composer: Composer, changed: Int) =
    call(composer, changed) { ProvideCommonCompositionLocals(owner, uriHandler, unchecked<@Composable () -> Unit>(content)) }

@Suppress("UNCHECKED_CAST")
fun localOwnersProvider(entry: NavBackStackEntry, holder: SaveableStateHolder, content: Any, composer: Composer, changed: Int) =
    call(composer, changed) { entry.LocalOwnersProvider(holder, unchecked<@Composable () -> Unit>(content)) }

@Suppress("UNCHECKED_CAST")
fun column(modifier: Modifier, content: Any, composer: Composer, changed: Int) =
    call(composer, changed) { Column(modifier) { (unchecked<@Composable ColumnScope.() -> Unit>(content))(this) } }

@Suppress("UNCHECKED_CAST")
fun materialTheme(colorScheme: ColorScheme, content: Any, composer: Composer, changed: Int) =
    call(composer, changed) { MaterialTheme(colorScheme, content = unchecked<@Composable () -> Unit>(content)) }

@Suppress("UNCHECKED_CAST")
fun compositionLocalProvider(value: ProvidedValue<*>, content: Any, composer: Composer, changed: Int) =
    call(composer, changed) { CompositionLocalProvider(value, unchecked<@Composable () -> Unit>(content)) }

// The app's own small composables that its compiled code calls but the first commit does not hold, as source.

fun toggle(checked: Boolean, onLabel: String, offLabel: String, composer: Composer, changed: Int) =
    call(composer, changed) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(if (checked) onLabel else offLabel, Modifier.weight(1f))
            Switch(checked, null)
        }
    }

fun expandedDetails(
    primary: String, secondary: String, tertiary: String, extra: String, onClick: (Any?) -> Any?, composer: Composer, changed: Int,
) = call(composer, changed) {
    Column {
        Text(primary)
        Text(secondary)
        Text(tertiary)
        TextButton({ onClick(extra) }) { Text(extra) }
    }
}

fun labeledAction(label: String, action: String, onClick: () -> Unit, composer: Composer, changed: Int) =
    call(composer, changed) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(label)
            TextButton(onClick) { Text(action) }
        }
    }

fun questionContent(text: String, caption: String?, imageDescription: String?, composer: Composer, changed: Int) =
    call(composer, changed) {
        Column {
            Text(text)
            if (caption != null) Text(caption)
            if (imageDescription != null) Text(imageDescription)
        }
    }

fun linearProgress(modifier: Modifier, progress: Float, color: Long, trackColor: Long, composer: Composer, changed: Int) =
    call(composer, changed) {
        LinearProgressIndicator({ progress }, modifier, Color(color.toULong()), if (trackColor == 0L) Color.Unspecified else Color(trackColor.toULong()))
    }

@Suppress("UNCHECKED_CAST")
fun navHostWithGraph(
    navController: NavHostController, graph: NavGraph, modifier: Modifier, contentAlignment: Alignment,
    enterTransition: (Any?) -> Any?, exitTransition: (Any?) -> Any?, popEnterTransition: (Any?) -> Any?,
    popExitTransition: (Any?) -> Any?, composer: Composer, changed: Int,
) = call(composer, changed) {
    NavHost(
        navController, graph, modifier, contentAlignment,
        enterTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
        exitTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
        popEnterTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
        popExitTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
    )
}

fun questionHeader(text: String, composer: Composer, changed: Int) = call(composer, changed) { Text(text) }
