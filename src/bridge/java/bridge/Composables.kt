// The one source set built with the Compose compiler plugin. The app's Compose code is in compiled form (explicit
// Composer and $changed) and is built without the plugin; its calls to library composables, whose compiled
// signatures Kotlin does not see, come here: one plain function per composable, with the composer and $changed.
// At the end: the app's own small composables that its compiled code calls.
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
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.ui.state.ToggleableState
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

/**
 * A composable's return value can't leave a () -> Unit lambda directly, so the lambda writes it
 * into a local that is read after call returns. call runs the lambda before returning, so result
 * holds the string by then. Every value-returning function below works the same way.
 */
fun stringResource(id: Int, composer: Composer, changed: Int = 0): String {
    var result = ""
    call(composer, changed) { result = androidx.compose.ui.res.stringResource(id) }
    return result
}

/**
 * The transitions and graph builder arrive as plain one-argument functions. A receiver lambda such
 * as NavGraphBuilder.() -> Unit is also a Function1 at runtime, so the casts succeed without
 * checking type arguments.
 */
@Suppress("UNCHECKED_CAST")
fun navHost(
    navController: NavHostController, startDestination: String, modifier: Modifier, contentAlignment: Alignment,
    route: String?, enterTransition: (Any?) -> Any?, exitTransition: (Any?) -> Any?,
    popEnterTransition: (Any?) -> Any?, popExitTransition: (Any?) -> Any?, builder: (Any?) -> Any?,
    composer: Composer, changed: Int,
) = call(composer, changed) {
    // NavHost's parameters are passed by position, so their order must stay exactly as the library
    // declares them.
    NavHost(
        navController, startDestination, modifier, contentAlignment, route,
        enterTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
        exitTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
        popEnterTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
        popExitTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
        builder as NavGraphBuilder.() -> Unit,
    )
}

/**
 * Returns the live State object, not its current value, so the caller reads the animated value
 * each time it recomposes.
 */
fun animateFloatAsState(targetValue: Float, animationSpec: AnimationSpec<Float>, composer: Composer, changed: Int): State<Float> {
    // lateinit needs no placeholder; since call always runs the lambda, the state is assigned
    // before it is returned.
    lateinit var state: State<Float>
    call(composer, changed) { state = androidx.compose.animation.core.animateFloatAsState(targetValue, animationSpec) }
    return state
}

/**
 * Same capture pattern as stringResource, for a drawable resource id.
 */
fun painterResource(id: Int, composer: Composer, changed: Int = 0): Painter {
    lateinit var painter: Painter
    call(composer, changed) { painter = androidx.compose.ui.res.painterResource(id) }
    return painter
}

/**
 * The Color is returned as its packed 64 bits in a Long, so the caller holds a primitive. icon,
 * text and linearProgress turn such a Long back with Color(x.toULong()); toLong and toULong keep
 * every bit, so the same Color comes back.
 */
fun colorResource(id: Int, composer: Composer, changed: Int = 0): Long {
    var color = 0L
    // Color.value is a ULong, so toLong here reinterprets the bits rather than converting the
    // number.
    call(composer, changed) { color = androidx.compose.ui.res.colorResource(id).value.toLong() }
    return color
}

/**
 * Returns the Box measure policy for the given alignment and min-constraint setting, for a caller
 * that lays out its children itself.
 */
fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer, changed: Int = 0): MeasurePolicy {
    lateinit var policy: MeasurePolicy
    call(composer, changed) { policy = rememberBoxMeasurePolicy(alignment, propagateMinConstraints) }
    return policy
}

/**
 * Returns a Column measure policy built from the arrangement and horizontal alignment.
 */
fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int = 0): MeasurePolicy {
    lateinit var policy: MeasurePolicy
    call(composer, changed) { policy = androidx.compose.foundation.layout.columnMeasurePolicy(arrangement, alignment) }
    return policy
}

/**
 * Returns the default Material 3 checkbox colors, which read the current theme, so the result
 * follows whichever MaterialTheme is in effect at the call.
 */
fun checkboxColors(composer: Composer, changed: Int): CheckboxColors {
    lateinit var colors: CheckboxColors
    call(composer, changed) { colors = CheckboxDefaults.colors() }
    return colors
}

/**
 * A null onCheckedChange is passed through unchanged.
 */
fun checkbox(
    checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier, enabled: Boolean, colors: CheckboxColors,
    interactionSource: MutableInteractionSource?, composer: Composer, changed: Int,
) = call(composer, changed) { Checkbox(checked, onCheckedChange, modifier, enabled, colors, interactionSource) }

/**
 * The tint Long is turned back into a Color by bits, so a value from colorResource passes through
 * unchanged.
 */
fun icon(painter: Painter, contentDescription: String?, modifier: Modifier, tint: Long, composer: Composer, changed: Int) =
    call(composer, changed) { Icon(painter, contentDescription, modifier, Color(tint.toULong())) }

/**
 * The content lambda is cast to a RowScope receiver lambda, since Button places its content in a
 * row.
 */
@Suppress("UNCHECKED_CAST")
fun button(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, content: Any, composer: Composer, changed: Int) =
    call(composer, changed) { Button(onClick, modifier, enabled, content = unchecked<@Composable RowScope.() -> Unit>(content)) }

/**
 * Takes an AnnotatedString, so styled spans and inline content ids reach Text unchanged.
 */
fun text(
    text: AnnotatedString, modifier: Modifier, color: Long, textAlign: TextAlign?, softWrap: Boolean,
    inlineContent: Map<String, InlineTextContent>, style: TextStyle, composer: Composer, changed: Int,
) = call(composer, changed) {
    // Only the color goes by position; the other parameters are named, so Text's optional
    // parameters in between keep their defaults.
    Text(text, modifier, Color(color.toULong()), textAlign = textAlign, softWrap = softWrap, inlineContent = inlineContent, style = style)
}

/**
 * The content lambda is cast to a plain composable and measured by the given policy; the
 * deprecation warning of MultiMeasureLayout is silenced only at this call.
 */
@Suppress("UNCHECKED_CAST")
fun multiMeasureLayout(modifier: Modifier, content: Any, measurePolicy: MeasurePolicy, composer: Composer, changed: Int) =
    call(composer, changed) { @Suppress("DEPRECATION") MultiMeasureLayout(modifier, unchecked<@Composable () -> Unit>(content), measurePolicy) }

/**
 * The measure policy arrives untyped and is cast to SubcomposeLayout's receiver function type, so
 * a wrong function fails only when it is invoked.
 */
@Suppress("UNCHECKED_CAST")
fun subcomposeLayout(state: SubcomposeLayoutState, modifier: Modifier, measurePolicy: Any, composer: Composer, changed: Int) =
    call(composer, changed) {
        SubcomposeLayout(state, modifier, measurePolicy as SubcomposeMeasureScope.(Constraints) -> MeasureResult)
    }

/**
 * The parameter order differs from Popup's: Popup takes the position provider first and the
 * dismiss callback second, so the call swaps them.
 */
@Suppress("UNCHECKED_CAST")
fun popup(onDismissRequest: () -> Unit, positionProvider: PopupPositionProvider, content: Any, composer: Composer, changed: Int) =
    call(composer, changed) { Popup(positionProvider, onDismissRequest, content = unchecked<@Composable () -> Unit>(content)) }

/**
 * Internal to this module, unlike the other functions here.
 */
@Suppress("UNCHECKED_CAST")
internal fun provideCommonCompositionLocals(owner: Owner, uriHandler: UriHandler, content: Any, composer: Composer, changed: Int) =
    call(composer, changed) { ProvideCommonCompositionLocals(owner, uriHandler, unchecked<@Composable () -> Unit>(content)) }

/**
 * LocalOwnersProvider is an extension on the back stack entry, so it is called on [entry].
 */
@Suppress("UNCHECKED_CAST")
fun localOwnersProvider(entry: NavBackStackEntry, holder: SaveableStateHolder, content: Any, composer: Composer, changed: Int) =
    call(composer, changed) { entry.LocalOwnersProvider(holder, unchecked<@Composable () -> Unit>(content)) }

/**
 * The content lambda expects a ColumnScope receiver, so it is invoked with the Column's own scope
 * as `this`.
 */
@Suppress("UNCHECKED_CAST")
fun column(modifier: Modifier, content: Any, composer: Composer, changed: Int) =
    call(composer, changed) { Column(modifier) { (unchecked<@Composable ColumnScope.() -> Unit>(content))(this) } }

/**
 * Only the color scheme is set; typography and shapes keep MaterialTheme's defaults.
 */
@Suppress("UNCHECKED_CAST")
fun materialTheme(colorScheme: ColorScheme, content: Any, composer: Composer, changed: Int) =
    call(composer, changed) { MaterialTheme(colorScheme, content = unchecked<@Composable () -> Unit>(content)) }

/**
 * Provides a single composition local value to [content].
 */
@Suppress("UNCHECKED_CAST")
fun compositionLocalProvider(value: ProvidedValue<*>, content: Any, composer: Composer, changed: Int) =
    call(composer, changed) { CompositionLocalProvider(value, unchecked<@Composable () -> Unit>(content)) }

/**
 * Returns a Row measure policy built from the arrangement and vertical alignment.
 */
fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int = 0): MeasurePolicy {
    lateinit var policy: MeasurePolicy
    call(composer, changed) { policy = androidx.compose.foundation.layout.rowMeasurePolicy(arrangement, alignment) }
    return policy
}

/**
 * Modifier defaults nothing; the spacer's size comes only from [modifier].
 */
fun spacer(modifier: Modifier, composer: Composer, changed: Int = 0) = call(composer, changed) { Spacer(modifier) }

/**
 * Unlike checkbox, [interactionSource] is required here, not nullable.
 */
fun triStateCheckbox(
    state: ToggleableState, onClick: (() -> Unit)?, modifier: Modifier, enabled: Boolean, colors: CheckboxColors,
    interactionSource: MutableInteractionSource, composer: Composer, changed: Int,
) = call(composer, changed) { TriStateCheckbox(state, onClick, modifier, enabled, colors, interactionSource) }

/**
 * The content lambda is cast to a plain composable and placed inside the icon button.
 */
@Suppress("UNCHECKED_CAST")
fun iconButton(
    onClick: () -> Unit, modifier: Modifier, enabled: Boolean, colors: IconButtonColors, interactionSource: MutableInteractionSource,
    content: Any, composer: Composer, changed: Int,
) = call(composer, changed) { IconButton(onClick, modifier, enabled, colors, interactionSource, unchecked<@Composable () -> Unit>(content)) }

/**
 * ExposedDropdownMenu is a member of ExposedDropdownMenuBoxScope, so the box's scope must be
 * passed in and entered to call it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
fun exposedDropdownMenu(
    scope: ExposedDropdownMenuBoxScope, expanded: Boolean, onDismissRequest: () -> Unit, modifier: Modifier, scrollState: ScrollState,
    content: Any, composer: Composer, changed: Int,
) = call(composer, changed) {
    // with(scope) makes the member callable; the content gets a ColumnScope receiver.
    with(scope) { ExposedDropdownMenu(expanded, onDismissRequest, modifier, scrollState, content = unchecked<@Composable ColumnScope.() -> Unit>(content)) }
}

// The app's own small composables that its compiled code calls, as source.

fun toggle(checked: Boolean, onLabel: String, offLabel: String, composer: Composer, changed: Int) =
    call(composer, changed) {
        // The label takes all free width through weight(1f), which pushes the switch to the row's
        // end.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(if (checked) onLabel else offLabel, Modifier.weight(1f))
            // The switch gets no onCheckedChange, so it only shows [checked]; a tap on it changes
            // nothing.
            Switch(checked, null)
        }
    }

/**
 * Three lines of text and a button labelled [extra]; a tap passes [extra] to [onClick], and its
 * result is dropped.
 */
fun expandedDetails(
    primary: String, secondary: String, tertiary: String, extra: String, onClick: (Any?) -> Any?, composer: Composer, changed: Int,
) = call(composer, changed) {
    Column {
        Text(primary)
        Text(secondary)
        Text(tertiary)
        // The button's label and the value sent on click are the same string.
        TextButton({ onClick(extra) }) { Text(extra) }
    }
}

/**
 * A label followed by a text button that shows [action] and calls [onClick] when tapped.
 */
fun labeledAction(label: String, action: String, onClick: () -> Unit, composer: Composer, changed: Int) =
    call(composer, changed) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(label)
            TextButton(onClick) { Text(action) }
        }
    }

/**
 * The question text first, then the caption and the image description, each only when not null.
 */
fun questionContent(text: String, caption: String?, imageDescription: String?, composer: Composer, changed: Int) =
    call(composer, changed) {
        Column {
            Text(text)
            if (caption != null) Text(caption)
            // The image description is shown as plain text, not as an image.
            if (imageDescription != null) Text(imageDescription)
        }
    }

/**
 * Colors arrive as packed Longs, like colorResource's result.
 */
fun linearProgress(modifier: Modifier, progress: Float, color: Long, trackColor: Long, composer: Composer, changed: Int) =
    call(composer, changed) {
        // Progress goes in as a lambda because this LinearProgressIndicator overload takes one. A
        // trackColor of 0 is passed as Color.Unspecified rather than decoded as a color.
        LinearProgressIndicator({ progress }, modifier, Color(color.toULong()), if (trackColor == 0L) Color.Unspecified else Color(trackColor.toULong()))
    }

/**
 * Like navHost, but takes a NavGraph already built, so it has no route or builder.
 */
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

/**
 * The question header as one plain Text.
 */
fun questionHeader(text: String, composer: Composer, changed: Int) = call(composer, changed) { Text(text) }

/** The expandable card's inline chevron: down while collapsed, up while expanded. */
fun chevron(expanded: Boolean, composer: Composer, changed: Int) =
    call(composer, changed) { Icon(if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown, null) }

/** A column of [texts] with a row of text buttons under them, one for each of [actions] (label, click). */
fun textsAndActions(
    modifier: Modifier, texts: List<String>, actions: List<Pair<String, () -> Unit>>, enabled: Boolean, composer: Composer, changed: Int,
) = call(composer, changed) {
    // Each text gets its own line. Every action button shares the one [enabled] flag, so all of
    // them are enabled or disabled together; empty lists leave the column or the row empty.
    Column(modifier) {
        texts.forEach { Text(it) }
        Row { actions.forEach { (label, onClick) -> TextButton(onClick, enabled = enabled) { Text(label) } } }
    }
}

/** A row with a checkbox, the text and a text button. */
fun entryRow(
    modifier: Modifier, text: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit, action: String, onAction: () -> Unit,
    composer: Composer, changed: Int,
) = call(composer, changed) {
    // [modifier] applies to the whole row.
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        // The box shows [checked] as given; a tap reports the new value through [onCheckedChange]
        // and changes nothing until the caller passes that value back.
        Checkbox(checked, onCheckedChange)
        // weight(1f) gives the text all free width, so the action button sits at the row's end.
        Text(text, Modifier.weight(1f))
        TextButton(onAction) { Text(action) }
    }
}

/** A titled text field with a row of text buttons under it. */
fun cardEditor(
    title: String, text: String, onTextChange: (String) -> Unit, actions: List<Pair<String, () -> Unit>>, enabled: Boolean,
    composer: Composer, changed: Int,
) = call(composer, changed) {
    // [title] is the field's floating label, and [enabled] turns off the field and every button
    // together.
    Column {
        // The field always shows [text]; edits only reach [onTextChange], so the caller must pass
        // the new text back for typing to appear.
        OutlinedTextField(text, onTextChange, enabled = enabled, label = { Text(title) })
        Row { actions.forEach { (label, onClick) -> TextButton(onClick, enabled = enabled) { Text(label) } } }
    }
}

/** A header row (leading, label, trailing; a click on it calls [onToggle]), the content while [expanded], then the footer. */
fun panel(
    enabled: Boolean, expanded: Boolean, onToggle: () -> Unit, leading: Any, label: Any, content: Any, trailing: Any, footer: Any,
    composer: Composer, changed: Int,
) = call(composer, changed) {
    // Slots arrive untyped and are cast to plain composables where they are placed.
    Column {
        // clickable(enabled) makes the whole header row the toggle; when [enabled] is false, taps
        // on it are ignored.
        Row(Modifier.clickable(enabled) { onToggle() }, verticalAlignment = Alignment.CenterVertically) {
            unchecked<@Composable () -> Unit>(leading)()
            // The label's column takes all free width, so the trailing slot sits at the row's
            // right end.
            Column(Modifier.weight(1f)) { unchecked<@Composable () -> Unit>(label)() }
            unchecked<@Composable () -> Unit>(trailing)()
        }
        // The content is composed only while expanded, so collapsing removes it from composition
        // and drops whatever it remembered.
        if (expanded) unchecked<@Composable () -> Unit>(content)()
        // The footer is shown in both states, under the content when that is shown.
        unchecked<@Composable () -> Unit>(footer)()
    }
}

/** A column of [content] that scrolls with [scrollState]. */
fun scrollingColumn(scrollState: ScrollState, modifier: Modifier, content: Any, composer: Composer, changed: Int) =
    call(composer, changed) {
        // verticalScroll is chained after the caller's modifier; the content is called without a
        // ColumnScope receiver.
        Column(modifier.verticalScroll(scrollState)) { unchecked<@Composable () -> Unit>(content)() }
    }

/** A question page of the quiz screen, as the app's QuizComposeContent hands it on: null texts are not shown. */
class QuizPage(
    val stem: String, val choices: List<QuizChoice>, val checkAnswer: String?, val checkEnabled: Boolean, val next: String?,
    val explanationButton: String?, val explanation: String?, val passageButton: String?, val passage: String?, val communityStats: String?, val status: String?,
    val refresh: String?, val questionSerial: String,
)

/** A choice row: [correct] is null until the answer shows, then true on a right choice and false on a wrong pick. */
class QuizChoice(val serial: String, val text: String, val selected: Boolean, val enabled: Boolean, val correct: Boolean?)

/**
 * The quiz screen's pager: one page per question of [pages] (the current page's index first), scrolled to the current
 * one, under the submit button (its text last, when shown). Choice taps, check answer, next, the passage and explanation
 * buttons, refresh and submit go to the callbacks.
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
fun quizPages(
    pages: io.reactivex.rxjava3.core.Observable<Triple<Int, List<QuizPage>, String?>>, onChoice: (String) -> Unit,
    onCheckAnswer: (String) -> Unit, onNext: () -> Unit, onPassage: (String) -> Unit, onExplanation: (String) -> Unit,
    onRefresh: () -> Unit, onSubmit: () -> Unit, composer: Composer, changed: Int,
) = call(composer, changed) {
    /**
     * Holds the latest (current index, pages, submit text) the observable sent. Until the first
     * emission it is index 0, no pages and no submit text, so the screen starts empty. remember
     * without keys keeps it across recompositions.
     */
    var current by androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(Triple(0, emptyList<QuizPage>(), null as String?)) }
    /**
     * Keyed on the Observable: a new instance disposes the old subscription and subscribes again,
     * and leaving the composition disposes it. Each emission replaces the state, which recomposes
     * the screen.
     */
    androidx.compose.runtime.DisposableEffect(pages) {
        val subscription = pages.subscribe { current = it }
        onDispose { subscription.dispose() }
    }
    /**
     * The page-count lambda reads the latest list each time, so the pager's count follows every
     * emission.
     */
    val pagerState = androidx.compose.foundation.pager.rememberPagerState { current.second.size }
    /**
     * Runs again when the current index or the page count changes. An index outside the list, such
     * as 3 with two pages, or any index with an empty list, scrolls nowhere.
     */
    androidx.compose.runtime.LaunchedEffect(current.first, current.second.size) {
        if (current.first in current.second.indices) pagerState.scrollToPage(current.first)
    }
    Column {
    // The submit button sits above the pager and appears only while the submit text is not null.
    current.third?.let { Button(onSubmit, Modifier.padding(horizontal = 16.dp)) { Text(it) } }
    // Swiping is off, so the page shown changes only through scrollToPage from an emission.
    androidx.compose.foundation.pager.HorizontalPager(pagerState, userScrollEnabled = false) { index ->
        val page = current.second[index]
        // Each page scrolls on its own, with a scroll state remembered per page.
        Column(Modifier.verticalScroll(androidx.compose.foundation.rememberScrollState()).padding(16.dp)) {
            page.status?.let { Text(it) }
            page.refresh?.let { TextButton(onRefresh) { Text(it) } }
            page.passageButton?.let { TextButton({ onPassage(page.questionSerial) }) { Text(it) } }
            page.passage?.let { Text(it, Modifier.padding(bottom = 8.dp)) }
            Text(page.stem, Modifier.padding(bottom = 12.dp), style = MaterialTheme.typography.titleMedium)
            // One row per choice, keyed to its serial when tapped.
            page.choices.forEach { choice ->
                val fill = when (choice.correct) {
                    true -> Color(0xFFC8E6C9)
                    false -> Color(0xFFFFCDD2)
                    null -> if (choice.selected) Color(0xFFBBDEFB) else Color(0xFFF5F5F5)
                }
                // Order matters: the outer vertical padding leaves unfilled gaps between rows, the
                // background fills the row, and the inner 12dp padding sits inside the fill.
                // clickable(choice.enabled) ignores taps on a disabled choice.
                Text(choice.text, Modifier.fillMaxWidth().padding(vertical = 4.dp)
                    .background(fill).clickable(choice.enabled) { onChoice(choice.serial) }.padding(12.dp))
            }
            // Check answer is shown when it has a label, but can be tapped only while checkEnabled
            // is true.
            page.checkAnswer?.let { Button({ onCheckAnswer(page.questionSerial) }, enabled = page.checkEnabled) { Text(it) } }
            page.next?.let { Button(onNext) { Text(it) } }
            // Passage, explanation and check answer send the page's questionSerial, so the
            // callback knows which question it came from.
            page.explanationButton?.let { TextButton({ onExplanation(page.questionSerial) }) { Text(it) } }
            page.explanation?.let { Text(it) }
            page.communityStats?.let { Text(it) }
        }
    }
    }
}

/** ComposeView.setContent with a composable lambda of the app's compiled code. */
fun setContent(view: androidx.compose.ui.platform.ComposeView, content: Any) = view.setContent(unchecked<@Composable () -> Unit>(content))
