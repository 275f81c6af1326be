/*
 * Both constructors fill the same ten fields. Variants 0 to 2 come from the navigation
 * constructor, and variant 3 comes from the QuestionUiState constructor and builds one question
 * row. In variant 3 the generic fields hold row data: host is the question, graph the label,
 * modifier the gesture-end handler and alignment the press state. In that variant enterTransition,
 * exitTransition, popEnterTransition and popExitTransition hold the content, secondary content,
 * click and gesture handlers. The row path emits a column with a themed background, a clickable
 * constraint layout that reacts to pointer input, an optional expanded body and an optional
 * progress bar. Every group start must be matched by an end in the same order, or the composer's
 * slot table loses consistency.
 */
package app.exam.ui

import arrangement.SemanticsAction
import com.google.android.gms.internal.play_billing.C_2
import composehelpers.ConstraintPolicies
import app.layout.scope.LayoutScope as ConstraintScope
import constraint.Measurer
import examstate.QuestionUiState
import examui.MeasurerSemantics
import examui.QuestionPressHandler
import helpers.GroupHelpers
import kotlin.jvm.internal.Lambda
import layout.ConstraintContent
import theme.AppTheme
import node.ClickAction
import pointer.PointerInputs
import questioncontent.QuestionContent
import runtime.end
import androidx.compose.ui.layout.MeasurePolicy
import androidx.navigation.NavHostController
import androidx.navigation.NavGraph
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Applier
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import com.cyriro.android.R
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.Updater
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.layout.materializerOf
import androidx.compose.runtime.internal.composableLambda
import composeutil.LayoutHelpers
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import theme.AppColors

// Variants 0-2 re-invoke C_2.N with the captured arguments; variant 3 lays out a question row.
class QuestionContentLambda private constructor(
    private val variant: Int,
    private val host: Any?,
    private val graph: Any?,
    private val modifier: Any?,
    private val alignment: Any?,
    private val enterTransition: (Any?) -> Any?,
    private val exitTransition: (Any?) -> Any?,
    private val popEnterTransition: (Any?) -> Any?,
    private val popExitTransition: (Any?) -> Any?,
    private val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * Variant is fixed at 3 here, so this constructor always selects the row path, whatever
     * changed holds.
     */
    constructor(
        question: QuestionUiState,
        contentHandler: (Any?) -> Any?,
        label: String,
        contentSecondaryHandler: (Any?) -> Any?,
        changed: Int,
        onClick: (Any?) -> Any?,
        onGesture: (Any?) -> Any?,
        onGestureEnd: (Any?) -> Any?,
        pressState: MutableState<Boolean>,
    ) : this(
        3,
        question,
        label,
        onGestureEnd,
        pressState,
        contentHandler,
        contentSecondaryHandler,
        onClick,
        onGesture,
        changed,
    )

    /**
     * Callers must pass 0, 1 or 2. invoke treats any other variant as a question row, and its
     * casts to QuestionUiState and String would throw on these arguments.
     */
    constructor(
        host: NavHostController,
        graph: NavGraph,
        modifier: Modifier,
        alignment: Alignment,
        enterTransition: (Any?) -> Any?,
        exitTransition: (Any?) -> Any?,
        popEnterTransition: (Any?) -> Any?,
        popExitTransition: (Any?) -> Any?,
        changed: Int,
        variant: Int,
    ) : this(
        variant,
        host,
        graph,
        modifier,
        alignment,
        enterTransition,
        exitTransition,
        popEnterTransition,
        popExitTransition,
        changed,
    )

    /**
     * Only the row path reads changedFlags. The other variants build their flags from the captured
     * changed value.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (variant) {
            0, 1, 2 -> {
                // ORing in 1 sets the lowest bit, so a captured changed of 4 reaches
                // updateChangedFlags as 5.
                val flags = updateChangedFlags(changed or 1)
                C_2.N(
                    host as NavHostController,
                    graph as NavGraph,
                    modifier as Modifier,
                    alignment as Alignment,
                    enterTransition,
                    exitTransition,
                    popEnterTransition,
                    popExitTransition,
                    composer,
                    flags,
                )
            }
            else -> {
                val impl = composer as ComposerImpl
                // 11 masks bits 0, 1 and 3. Only when those bits read exactly 2 and the composer
                // is skipping does the row jump to its group end, which leaves the previous output
                // in place.
                if ((changedFlags and 11) == 2) {
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val emptyModifier = Modifier
                val localColors = AppTheme.regularFontFamily
                // The background colour is read through impl.consume of the theme local. The
                // consumed value must be an AppColors instance, or the cast throws.
                val background = androidx.compose.foundation.a_2.b(
                    emptyModifier,
                    (impl.consume(localColors) as AppColors).backgroundColor,
                    RectangleShape,
                )
                // Group keys here are fixed integers. Changing one makes the composer treat the
                // content as new and drop the values remembered under it.
                impl.startReplaceableGroup(-483455358)
                val columnPolicy = bridge.columnMeasurePolicy(Arrangement.Top, Alignment.Start, impl)
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap
                val nodeConstructor = ComposeUiNode.Constructor
                val materializer = materializerOf(background)
                // A node can only be built on an Applier. Otherwise invalidApplier runs and a
                // NullPointerException is thrown before any node exists.
                if (impl.applier !is Applier) {
                    invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                // On first composition a ComposeUiNode is created, and on later passes the
                // existing node is reused. Either way, the Updater calls below set the measure
                // policy and composition locals on it.
                if (impl.inserting) {
                    impl.createNode(nodeConstructor)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(impl).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(impl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The compound key hash is written only when inserting or when the remembered
                // value differs, so an unchanged hash costs no update on recomposition.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    LayoutHelpers.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                LayoutHelpers.materialize(0, materializer, SkippableUpdater(impl), impl, 2058660585)
                // host holds a QuestionUiState only in variant 3, as the row constructor stores it
                // there.
                val question = host as QuestionUiState
                // useAltLabel chooses between two string resources. The result becomes the label
                // in the row's semantics action.
                val label = com.bumptech.glide.c_2.J(impl, if (question.useAltLabel) R.string.question_row_alt_label else R.string.question_row_label)
                // A click calls onClick, held in popEnterTransition, with the question. Pointer
                // input goes to QuestionPressHandler with onGesture, the question, onGestureEnd
                // and the shared press state. Unit as the key never changes, so no key change
                // restarts the pointer handler.
                val content = PointerInputs.pointerInput(
                    emptyModifier.clickable(onClick = ClickAction(popEnterTransition, 10, question)),
                    Unit,
                    QuestionPressHandler(
                        popExitTransition,
                        question,
                        modifier as (Any?) -> Any?,
                        alignment as MutableState<Boolean>,
                        null,
                    ),
                ).semantics(false, SemanticsAction(question, 15, label) as SemanticsPropertyReceiver.() -> Unit).fillMaxWidth(1.0f)
                // expanded is read once. It sets the last spacing value here (0 when expanded, 4
                // when collapsed) and also decides whether the body below is emitted.
                val gap = 4f
                val expanded = question.isExpanded
                val padded = androidx.compose.foundation.layout.a_2.l(
                    content,
                    15f,
                    gap,
                    0.0f,
                    if (expanded) 0f else gap,
                    4,
                )
                // Composer.Empty marks a slot never written, so the measurer, scope and ready state
                // below are each created once and then reused; the check is by identity.
                var measurer = GroupHelpers.rememberedAfterGroups(impl, -270267587, -3687241)
                val empty = Composer.Empty
                if (measurer === empty) {
                    measurer = Measurer()
                    impl.updateRememberedValue(measurer)
                }
                // Each remembered slot is read between a group start and its end. These three
                // reads must stay in this order, because remembered values are matched by
                // position.
                impl.end(false)
                val rememberedMeasurer = measurer as Measurer
                impl.startReplaceableGroup(-3687241)
                var scope = impl.rememberedValue()
                if (scope === empty) {
                    scope = ConstraintScope()
                    impl.updateRememberedValue(scope)
                }
                impl.end(false)
                val constraintScope = scope as ConstraintScope
                impl.startReplaceableGroup(-3687241)
                var ready = impl.rememberedValue()
                if (ready === empty) {
                    // ready starts false and is handed to rememberMeasurePolicy together with the
                    // remembered scope and measurer.
                    ready = mutableStateOf(false, structuralEqualityPolicy())
                    impl.updateRememberedValue(ready)
                }
                impl.end(false)
                val policyPair = ConstraintPolicies.rememberMeasurePolicy(
                    constraintScope,
                    ready as MutableState<Boolean>,
                    rememberedMeasurer,
                    impl,
                )
                // Both casts assume the pair's order: first the MeasurePolicy for the layout, then
                // a callback that is passed into ConstraintContent.
                val measurePolicy = policyPair.first as MeasurePolicy
                val onMeasured = policyPair.second as () -> Any?
                bridge.multiMeasureLayout(
                    padded.semantics(false, MeasurerSemantics(rememberedMeasurer, 0)),
                    composableLambda(
                        impl,
                        -819894182,
                        true,
                        ConstraintContent(constraintScope, onMeasured, question),
                    ),
                    measurePolicy,
                    impl,
                    48,
                )
                impl.end(false)
                // The body sits in its own replaceable group, so toggling expanded adds or removes
                // only that group's content.
                impl.startReplaceableGroup(482785447)
                if (expanded) {
                    val image = question.image
                    val imagePath = image?.path
                    // The URL is imageBaseUrl followed directly by the path, with no separator
                    // added. For example, base "img/" and path "q1.png" give "img/q1.png". The URL
                    // stays null when there is no image or no path.
                    val imageUrl = if (imagePath != null) {
                        StringBuilder().append(question.imageBaseUrl).append(imagePath).toString()
                    } else {
                        null
                    }
                    val text = question.accessibleText
                    val bodyText = (text?.text).toString()
                    val altText = image?.description
                    val flags = changed
                    // In this variant graph holds the label string from the row constructor, and
                    // enterTransition and exitTransition hold the content handlers.
                    val graphLabel = graph as String
                    // The two trailing ints are rebuilt from changed. In the first, bits 4–6 move
                    // to 22–24, bits 16–18 move to 19–21, and 0x36000030 is always set. In the
                    // second, bits 19–21 move to 1–3. For example, changed = 0x70 gives 0x37C00030
                    // and 0.
                    QuestionContent.render(
                        question.body,
                        null,
                        bodyText,
                        question.caption,
                        imageUrl,
                        altText,
                        enterTransition,
                        graphLabel,
                        null,
                        null,
                        exitTransition,
                        impl,
                        ((flags shl 3) and 0x380000) or 0x36000030 or ((flags shl 18) and 0x1c00000),
                        (flags shr 18) and 0xe,
                    )
                }
                // These closing calls must stay after the optional body, so the groups opened
                // above are balanced before the progress bar is emitted.
                LayoutHelpers.closeGroups(impl, false, false, true, false)
                impl.end(false)
                // percent is divided by 100, so 45 becomes 0.45. The bar's colour comes from the
                // progressTint resource.
                if (question.showProgress) {
                    bridge.linearProgress(
                        emptyModifier.fillMaxWidth(1.0f),
                        question.percent / 100.0f,
                        bridge.colorResource(question.progressTint, impl),
                        0L,
                        impl,
                        6,
                    )
                }
            }
        }
    }
}
