/*
 * Stores the arguments for one of three composable bodies and runs the chosen body when it is
 * invoked with a Composer and a changed value. Variant 0 builds an expandable card: a full-width
 * box and column hold a clickable, bordered card column with a title row and an optional subtitle,
 * followed by the caller's expanded content whenever the shared MutableState is true. Variant 1
 * forwards its fields to CardEditor. Any other variant wraps the body function in a composable
 * lambda and passes everything to Panel. The card body opens groups and nodes by hand, so each
 * start call must be closed by its end call in reverse order.
 */
package app.ui.card

import app.ui.semantics.SemanticsAction as LabelSemanticsLambda
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.LayoutWeightElement
import bridge.spacer as Spacer
import androidx.compose.foundation.layout.VerticalAlignElement
import bridge.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import bridge.boxMeasurePolicy as rememberBoxMeasurePolicy
import bridge.rowMeasurePolicy
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import bridge.icon as Icon
import androidx.compose.material3.LocalColorScheme
import material.Texts.text as Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import composeutil.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import bridge.colorResource
import bridge.painterResource
import bridge.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import textview.TextViews.styledText as StyledText
import editor.CardEditor
import formatting.TextFormatter.format as formatText
import layout.DescriptionSemanticsLambda
import measure.InlineImageLambda
import measure.PanelContentLambda
import model.CardModel
import model.IconSpec
import theme.AppTheme
import widgets.Panel
import widgets.PanelColors
import widgets.PanelState

import kotlin.jvm.internal.Lambda
import com.cyriro.android.R
import androidx.compose.runtime.internal.composableLambda

/** Composable lambda shared by several call sites; [variant] selects the body that runs. */
class ImageCardLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Each constructor fixes this value. A value of 0 runs the card body, 1 runs the CardEditor
     * call, and any other value runs the Panel call.
     */
    val variant: Int
    val subject: Any?
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?
    val quaternary: Any?
    val content: Function<*>
    /**
     * Holds the IconSpec in variant 0, the last callback in variant 1 and the PanelColors
     * otherwise.
     */
    val payload: Any?
    val flag: Boolean
    /**
     * Holds changed flags in variants 0 and 1. In variant 2 it holds the plain Int value, which is
     * passed to Panel as its second argument.
     */
    val flags: Int

    /**
     * Fixes variant at 1. The seven values and the flags go into the slots that the CardEditor
     * call in invoke reads, in the same order.
     */
    constructor(
        model: CardModel,
        title: String,
        onPrimary: Function1<*, *>,
        onSecondary: Function1<*, *>,
        onTertiary: Function1<*, *>,
        onQuaternary: Function1<*, *>,
        onExtra: Function1<*, *>,
        enabled: Boolean,
        changedFlags: Int,
    ) : super(2) {
        this.variant = 1
        this.subject = model
        this.primary = title
        this.secondary = onPrimary
        this.tertiary = onSecondary
        this.quaternary = onTertiary
        this.content = onQuaternary
        this.payload = onExtra
        this.flag = enabled
        this.flags = changedFlags
    }

    /**
     * Fixes variant at 0. The MutableState drives both the click toggle and the display of
     * expandedContent. subtitle, text, showIcon and icon feed the title row and the subtitle line.
     */
    constructor(
        expanded: MutableState<Boolean>,
        label: String,
        description: String,
        changedFlags: Int,
        expandedContent: ComposableLambda,
        subtitle: String,
        text: String,
        showIcon: Boolean,
        icon: IconSpec,
    ) : super(2) {
        this.variant = 0
        this.subject = expanded
        this.primary = label
        this.secondary = description
        this.flags = changedFlags
        this.content = expandedContent
        this.tertiary = subtitle
        this.quaternary = text
        this.flag = showIcon
        this.payload = icon
    }

    /**
     * Fixes variant at 2. Because the value goes into flags, this variant's flags is not
     * changed-flag data.
     */
    constructor(
        enabled: Boolean,
        value: Int,
        leading: Function2<*, *, *>,
        labelContent: ComposableLambda,
        trailing: Function2<*, *, *>,
        state: PanelState,
        footer: Function2<*, *, *>,
        body: Function3<*, *, *, *>,
        colors: PanelColors,
    ) : super(2) {
        this.variant = 2
        this.flag = enabled
        this.flags = value
        this.subject = leading
        this.content = labelContent
        this.primary = trailing
        this.secondary = state
        this.tertiary = footer
        this.quaternary = body
        this.payload = colors
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerValue: Any?, changedValue: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = composerValue as Composer
                // The body is skipped when the changed value masked with 0xb equals 2 and the
                // composer reports skipping. In every other case it emits the full card.
                if (((changedValue as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val base = Modifier
                    val colorScheme = LocalColorScheme
                    val background = composer.consume(colorScheme).background
                    val shape = RectangleShape
                    // The outer box fills the width and paints the color scheme background behind
                    // the card.
                    val boxModifier = base.background(background, shape).fillMaxWidth(1.0f)
                    // Opens the outer box's layout group. Its matching end is the last call of
                    // this branch, so every group opened below must close before it.
                    composer.startReplaceableGroup(733328855)
                    val boxPolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val boxContent = modifierMaterializerOf(boxModifier)
                    // Read once and checked again before each node is emitted. invalidApplier runs
                    // only when the composer's applier is not an Applier.
                    val hasApplier = composer.applier is Applier<*>
                    if (!hasApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // While inserting, a new layout node is created from the factory. On
                    // recomposition, the existing node in the slot table is reused instead.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The compound key hash is stored and applied only when inserting or when it
                    // differs from the remembered one, which avoids redundant updates on each
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        composer.updateRememberedValue(boxKeyHash)
                        composer.apply(boxKeyHash, setKeyHash)
                    }
                    // Materializes the box modifier onto the node just set up, before its content
                    // group opens.
                    boxContent(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)

                    // This column gets the same background without fillMaxWidth. The expanded
                    // content is placed in it below the card.
                    val columnModifier = base.background(composer.consume(colorScheme).background, shape)
                    composer.startReplaceableGroup(-483455358)
                    val top = Arrangement.Top
                    val start = Alignment.Start
                    val columnPolicy = columnMeasurePolicy(top, start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnContent = modifierMaterializerOf(columnModifier)
                    if (!hasApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash)
                        composer.apply(columnKeyHash, setKeyHash)
                    }
                    columnContent(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)

                    val columnScope = ColumnScopeInstance
                    val cardModifier = base.background(composer.consume(colorScheme).background, shape).fillMaxWidth(1.0f)
                    // The click lambda is created again only when the expanded state object
                    // changes or nothing is remembered yet. Otherwise the lambda stored in the
                    // slot table is reused, so clickable sees the same instance.
                    composer.startReplaceableGroup(1157296644)
                    val expanded = subject as MutableState<Boolean>
                    val expandedChanged = composer.changed(expanded)
                    var onClick = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (expandedChanged || onClick === empty) {
                        onClick = CardClickLambda(expanded, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    // Clicking the card runs CardClickLambda built over the shared expanded state.
                    // That state decides whether the expanded content below is emitted.
                    val clickableModifier = cardModifier.clickable(onClick = onClick as () -> Unit)
                    val colors = composer.consume(colorScheme)
                    // The Int overload of RoundedCornerShape takes a percentage, so the corners
                    // are rounded by 5 percent of the card's size.
                    val borderedModifier = clickableModifier.border(0.5.dp, colors.outline, RoundedCornerShape(5))
                    val verticalPadding = 4.dp
                    // The padding is 15.dp at the start, 4.dp at the top, 10.dp at the end and
                    // 4.dp at the bottom.
                    val paddedModifier = borderedModifier.padding(15.dp, verticalPadding, 10.dp, verticalPadding)
                    composer.startReplaceableGroup(511388516)
                    val label = primary as String
                    val labelChanged = composer.changed(label)
                    val description = secondary as String
                    // Uses the non-short-circuit or, so composer.changed runs for both label and
                    // description on every pass. Each call records its value in the slot table, so
                    // skipping the second call would shift the remembered slots.
                    val descriptionChanged = labelChanged or composer.changed(description)
                    var descriptionSemantics = composer.rememberedValue()
                    if (descriptionChanged || descriptionSemantics === empty) {
                        descriptionSemantics = DescriptionSemanticsLambda(label, 9, description)
                        composer.updateRememberedValue(descriptionSemantics)
                    }
                    composer.endReplaceableGroup()
                    // Applies the remembered description semantics to the padded, clickable card
                    // column.
                    val cardContentModifier = paddedModifier.semantics(
                        properties = descriptionSemantics as SemanticsPropertyReceiver.() -> Unit
                    )
                    composer.startReplaceableGroup(-483455358)
                    val innerPolicy = columnMeasurePolicy(top, start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val innerKeyHash = composer.compoundKeyHash
                    val innerLocals = composer.currentCompositionLocalMap
                    val innerContent = modifierMaterializerOf(cardContentModifier)
                    if (!hasApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(innerPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(innerLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                        composer.updateRememberedValue(innerKeyHash)
                        composer.apply(innerKeyHash, setKeyHash)
                    }
                    innerContent(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)

                    val subtitle = tertiary as String
                    // Bottom padding goes on the title row only when there is no subtitle. With
                    // subtitle "" the row gets 4.dp; with subtitle "Info" it gets 0.dp, and the
                    // subtitle's own 8.dp padding follows instead.
                    val rowModifier = base.padding(bottom = if (subtitle.length > 0) 0.dp else verticalPadding)
                    composer.startReplaceableGroup(693286680)
                    val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowContent = modifierMaterializerOf(rowModifier)
                    if (!hasApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        composer.updateRememberedValue(rowKeyHash)
                        composer.apply(rowKeyHash, setKeyHash)
                    }
                    rowContent(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)

                    composer.startReplaceableGroup(1157296644)
                    val text = quaternary as String
                    val textChanged = composer.changed(text)
                    var labelSemantics = composer.rememberedValue()
                    if (textChanged || labelSemantics === empty) {
                        // The label semantics are rebuilt only when text changes, following the
                        // same remember pattern as the click lambda.
                        labelSemantics = LabelSemanticsLambda(text, 4)
                        composer.updateRememberedValue(labelSemantics)
                    }
                    composer.endReplaceableGroup()
                    val textModifier = base.semantics(properties = labelSemantics as SemanticsPropertyReceiver.() -> Unit)
                        .then(VerticalAlignElement(Alignment.CenterVertically))
                    val typography = AppTheme.typography
                    val titleStyle = typography.titleStyle
                    // Reserves a 12.sp by 7.sp placeholder, centered vertically, for an inline
                    // image. The image is drawn by a composable lambda over the expanded state, so
                    // it is recomposed when that state changes.
                    val imageContent = InlineTextContent(
                        Placeholder(12.sp, 7.sp, PlaceholderVerticalAlign.Center),
                        bridge.unchecked(composableLambda(composer, 81764040, true, InlineImageLambda(3, expanded))),
                    )
                    // The key "imageId" is how the styled text refers to this inline content.
                    val inlineContent = mapOf(Pair("imageId", imageContent))
                    // Keeps only the 0x70 bits of the stored flags and adds 0xd80. For example,
                    // flags 0x30 becomes 0xdb0.
                    StyledText(textModifier, text, R.color.info_card_title, titleStyle, null, false, inlineContent, composer, flags and 0x70 or 0xd80, 48)
                    composer.startReplaceableGroup(1019727644)
                    // The spacer and icon are emitted only when flag is true, inside their own
                    // group, so the slot layout stays consistent when flag toggles.
                    if (flag) {
                        require(1.0f > 0.0f) { "invalid weight ${1.0f}; must be greater than zero" }
                        // A spacer with weight 1 and fill enabled takes all remaining row width,
                        // which pushes the icon to the row's end.
                        Spacer(LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true), composer)
                        val icon = payload as IconSpec
                        // Painter, description and tint all come from the resource ids in the
                        // stored IconSpec.
                        val painter = painterResource(icon.iconRes, composer)
                        val contentDescription = stringResource(icon.descriptionRes, composer)
                        val tint = colorResource(icon.tintRes, composer)
                        Icon(painter, contentDescription, base.padding(top = 9.dp), tint, composer, 392)
                    }
                    // Closes the conditional group, the content group, the node and the layout group.
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()

                    // The subtitle line is emitted only for a non-empty subtitle. The text is run
                    // through formatText before it is drawn.
                    composer.startReplaceableGroup(1489452639)
                    if (subtitle.length > 0) {
                        val subtitleModifier = base.padding(bottom = 8.dp)
                        val formatted = formatText(subtitle)
                        composer.startReplaceableGroup(296610741)
                        // Consumes AppTheme.regularFontFamily inside its own group and reads
                        // subtitleColor from the result.
                        val appColors = composer.consume(AppTheme.regularFontFamily)
                        composer.endReplaceableGroup()
                        Text(formatted, subtitleModifier, appColors.subtitleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.subtitleStyle,
                                composer, 48, 1572864, 65528)
                    }
                    // Closes the subtitle group, then the card column's content group, its node
                    // and its two layout groups.
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()

                    composer.startReplaceableGroup(399754063)
                    // The expanded content is emitted only while the state is true, inside the
                    // outer column's scope. Its changed argument keeps the 0x70 bits of flags
                    // shifted right by 12 and adds 6; for example, flags 0x10000 gives 0x16.
                    if (expanded.value) {
                        (content as Function3<ColumnScope, Composer, Int, Unit>).invoke(columnScope, composer, flags shr 12 and 0x70 or 6)
                    }
                    composer.endReplaceableGroup()
                    // Closes the outer column's content group, node and layout groups, then the
                    // box's content group, node and layout groups, in reverse order of opening.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
            1 -> {
                val composer = composerValue as Composer
                // Unlike the other branches, this one ignores changedValue and always calls
                // CardEditor. It passes the stored flags with the lowest bit set.
                val changed = updateChangedFlags(flags or 1)
                CardEditor(subject as CardModel, primary as String, secondary as Function1<*, *>, tertiary as Function1<*, *>,
                        quaternary as Function1<*, *>, content as Function1<*, *>, payload as Function1<*, *>, flag, composer, changed)
            }
            else -> {
                val composer = composerValue as Composer
                // Uses the same skip test as the card body: the masked changed value must equal 2
                // while the composer is skipping.
                if (((changedValue as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Wraps the stored body function and colors in a tracked composable lambda,
                    // which Panel receives as its content.
                    val panelContent = composableLambda(composer, 433906483,
                            true,
                            PanelContentLambda(quaternary as Function3<*, *, *, *>, 10, payload as PanelColors))
                    val labelContent = content as ComposableLambda
                    // Passes enabled, the stored Int value, the leading, label, content and
                    // trailing functions, the state and the footer. The final argument is a fixed
                    // changed mask.
                    Panel(flag, flags, subject as Function2<*, *, *>, labelContent, panelContent, primary as Function2<*, *, *>,
                            secondary as PanelState, tertiary as Function2<*, *, *>, composer, 24576)
                }
            }
        }
        // All three branches return Unit, so the result fits the Any? return type of Function2.
        return Unit
    }
}
