/*
 * Packs up to three arguments and a flags value into one Function2 object whose invoke(composer,
 * changed) runs one of seventeen numbered bodies, or a fallback, chosen by caseIndex. Each
 * constructor decides which argument lands in first, second or third, and the matching branch
 * casts those slots back. A slot holding the wrong type therefore fails with ClassCastException
 * only when invoke runs, not when the object is built. Most branches call another composable with
 * the stored slots and with flags passed through updateChangedFlags. Cases 5, 7 and the fallback
 * instead build constraint-based layouts directly on the Composer and remember one constraint
 * lambda per reference. Every field is a val set once in a constructor, and invoke always returns
 * Unit.
 */
package app.ui.choice

import androidx.compose.foundation.layout.HorizontalAlignElement
import theme.AppColors
import theme.AppTheme
import choice.CheckState
import choice.ChoiceItemState
import choice.OptionItem
import choiceui.ConstrainLambda
import com.cyriro.android.api.common.Choice
import composeutil.Borders
import composeutil.LayoutHelpers
import app.layout.scope.LayoutScope as ConstraintScope
import formatting.TextFormatter
import io.intercom.android.sdk.m5.conversation.states.TeamPresenceUiState
import kotlin.jvm.internal.Lambda
import lazy.ContentLambda
import lazy.ItemContentFactory
import lazy.LazySaveableStateHolder
import material.CheckboxColors
import material.Texts
import menu.MenuState
import optionui.OptionConstraints
import optionui.OptionContents
import optionui.OptionSemanticsLambda
import presence.TeamPresenceViews
import refs.RefBoundLambda
import runtime.RuntimeFunctions
import runtime.end
import saveable.StateHolderImpl
import selection.SelectionHandles
import selection.SelectionManager
import selection.SelectionRegistrar
import textselection.SelectionContainers
import app.ui.semantics.SemanticsAction as TextSemanticsLambda
import textview.TextViews
import uikit.UiKit
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.ui.window.PopupPositionProvider
import androidx.navigation.NavBackStackEntry
import androidx.compose.ui.node.Owner
import androidx.compose.ui.platform.UriHandler
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Applier
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.Modifier
import com.cyriro.android.R
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.Updater
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.layout.materializerOf
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography

/**
 * Composable lambda shared by several call sites; [caseIndex] selects the body that runs.
 */
class ChoiceComposableLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Picks the branch in invoke. Values 0 to 16 each have their own body, and any other value,
     * negative ones included, runs the fallback branch, which lays out an optional leading and
     * trailing slot.
     */
    val caseIndex: Int
    /**
     * Together with first and second, this is a generic argument slot whose type depends on
     * caseIndex. For example, case 1 reads it as a SubcomposeLayoutState, case 7 as an OptionItem
     * and case 12 as a PopupPositionProvider.
     */
    val third: Any?
    val first: Any?
    val second: Any?
    val flags: Int

    /**
     * Case 1 keeps the SubcomposeLayoutState in third and the modifier in first, which is the slot order
     * the case 1 body reads back.
     */
    constructor(state: SubcomposeLayoutState, modifier: Modifier, content: Function2<*, *, *>, flags: Int) : super(2) {
        caseIndex = 1
        third = state
        first = modifier
        second = content
        this.flags = flags
    }

    /**
     * Case 11 stores the MenuState in second and the three-argument content in third. The case 11
     * body reads them back in that order before passing them on with the modifier from first.
     */
    constructor(menuState: MenuState, modifier: Modifier, content: Function3<*, *, *, *>, flags: Int) : super(2) {
        caseIndex = 11
        second = menuState
        first = modifier
        third = content
        this.flags = flags
    }

    /**
     * Builds a case 7 object with the layout scope in first, onClick in second and the option in
     * third. The case 7 body casts second to Function0 for the button's click handler and third to
     * OptionItem for the icon, label and badge.
     */
    constructor(
        scope: ConstraintScope,
        unusedAction: Function0<*>,
        onClick: Function0<*>,
        flags: Int,
        option: OptionItem,
    ) : super(2) {
        caseIndex = 7
        first = scope
        second = onClick
        this.flags = flags
        third = option
    }

    /**
     * The caller supplies caseIndex, so this layout is shared by more than one branch. Case 5, for
     * example, reads second as a ChoiceItemState and third as the Function1 it hands to the
     * checkbox as its change callback.
     */
    constructor(
        scope: ConstraintScope,
        action: Function0<*>,
        value: Any?,
        callback: Function<*>,
        flags: Int,
        caseIndex: Int,
    ) : super(2) {
        this.caseIndex = caseIndex
        first = scope
        second = value
        third = callback
        this.flags = flags
    }

    /**
     * The content block always lands in second, which the content-taking cases read as
     * ComposableLambda or Function2.
     */
    constructor(first: Any?, third: Any?, content: Function2<*, *, *>, flags: Int, caseIndex: Int) : super(2) {
        this.caseIndex = caseIndex
        this.first = first
        this.third = third
        second = content
        this.flags = flags
    }

    /**
     * Stores the three slots exactly in the order given, so the caller must already match the slot
     * order that the chosen case body casts.
     */
    constructor(first: Any?, second: Any?, third: Any?, flags: Int, caseIndex: Int) : super(2) {
        this.caseIndex = caseIndex
        this.first = first
        this.second = second
        this.third = third
        this.flags = flags
    }

    /**
     * The casts in every branch are unchecked at compile time. A slot of the wrong type surfaces
     * as ClassCastException inside the branch that reads it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // This branch ignores p2 and never skips. It always re-invokes its target with
                // flags OR 1 passed through updateChangedFlags, so the stored flags drive
                // recomposition rather than the incoming ones.
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // Example: flags = 0x30 becomes 0x31 before updateChangedFlags, so the lowest bit
                // is always set on the value that is passed on.
                val updated = updateChangedFlags(flags or 1)
                // The slot order is Modifier in first, ComposableLambda in second and
                // MeasurePolicy in third, and all three plus the updated flags are passed through
                // unchanged.
                bridge.multiMeasureLayout(first as Modifier, second as ComposableLambda, third as MeasurePolicy, composer, updated)
            }
            1 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val updated = updateChangedFlags(flags or 1)
                val content = second as Function2<Any?, Any?, Unit>
                // The state comes from third and the modifier from first, which matches the slot
                // order the case 1 constructor writes.
                bridge.subcomposeLayout(third as SubcomposeLayoutState, first as Modifier, content, composer, updated)
            }
            2 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val updated = updateChangedFlags(flags or 1)
                val itemContentFactory = second as ItemContentFactory
                val subcomposeState = third as SubcomposeLayoutState
                // Passes the three slots, cast to LazyLayoutPrefetchState, ItemContentFactory and
                // SubcomposeLayoutState, straight through together with the composer and the
                // updated flags.
                com.google.android.gms.internal.play_billing.C_2.L(
                    first as LazyLayoutPrefetchState, itemContentFactory, subcomposeState, composer, updated
                )
            }
            3 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val updated = updateChangedFlags(flags or 1)
                val holder = first as LazySaveableStateHolder
                val content = second as ComposableLambda
                // third is passed untyped as the first argument of provide, so any key type the
                // holder accepts can be stored in that slot.
                holder.provide(third, content, composer, updated)
            }
            4 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val updated = updateChangedFlags(flags or 1)
                val uriOpener = third as UriHandler
                val content = second as Function2<Any?, Any?, Unit>
                // The Owner comes from first and the UriHandler from third, and the content lambda
                // in second is forwarded unchanged.
                bridge.provideCommonCompositionLocals(first as Owner, uriOpener, content, composer, updated)
            }
            5 -> {
                val composer = p1 as Composer
                // Skip test: p2 = 2 gives (2 and 0xb) xor 2 = 0, so the body is skipped when the
                // composer reports skipping. p2 = 3 gives 3 xor 2 = 1, so the body runs.
                if ((((p2 as Number).toInt() and 0xb) xor 2) == 0 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val scope = first as ConstraintScope
                    // reset is called before any obtainRef on every run of this body, so the three
                    // references below are always requested after it and in the same order.
                    scope.reset()
                    val refScope = scope.getOrCreateOwner().payload as ConstraintScope
                    // The references are obtained in a fixed order: checkbox, text, icon. The
                    // constraint lambdas tie them together. The checkbox is constrained using
                    // textRef, the text using checkboxRef, and the icon using textRef.
                    val checkboxRef = refScope.obtainRef()
                    val textRef = refScope.obtainRef()
                    val iconRef = refScope.obtainRef()
                    val state = second as ChoiceItemState
                    // Any CheckState other than NOT_CHECKED makes the checkbox render as checked.
                    val checked = state.checkState != CheckState.NOT_CHECKED
                    val modifierBase = Modifier
                    val impl = composer as ComposerImpl
                    impl.startReplaceableGroup(1157296644)
                    val textRefChanged = impl.changed(textRef)
                    // Remember pattern: on the first composition rememberedValue returns
                    // Composer.Empty, so a new ConstrainLambda is built and stored. On later runs
                    // it is reused until textRef compares as changed.
                    var checkboxConstraints = impl.rememberedValue()
                    val empty = Composer.Empty
                    if (textRefChanged || checkboxConstraints === empty) {
                        checkboxConstraints = ConstrainLambda(textRef, 0)
                        impl.updateRememberedValue(checkboxConstraints)
                    }
                    impl.end(false)
                    // The checkbox's modifier starts from the bare Modifier, gets bound to
                    // checkboxRef, and then receives padding and a 22 dp size in the lines below.
                    val checkboxModifier = ConstraintScope.constrain(
                        modifierBase, checkboxRef, checkboxConstraints as Function1<Any?, Unit>
                    )
                    // This 9f value is used both for the checkbox's padding here and as the icon's
                    // top padding further down, so changing it moves both.
                    val topPadding = 9f
                    val sizedModifier = androidx.compose.foundation.layout.a_2.l(checkboxModifier, 0.0f, topPadding, 0.0f, 0.0f, 13)
                        .size(22f.dp)
                    impl.startReplaceableGroup(1202754965)
                    // The default checkbox colours are fetched first and then overridden below
                    // with the item's fill, accent and outline colours, plus the theme's outline
                    // colour.
                    val defaultColors = bridge.checkboxColors(impl, 0)
                    val accent = UiKit.color(impl, state.accentColor)
                    val fill = UiKit.color(impl, state.fillColor)
                    val outline = UiKit.color(impl, state.outlineColor)
                    impl.startReplaceableGroup(296610741)
                    // Reads AppTheme.regularFontFamily as AppColors inside its own replaceable
                    // group. A different type stored in that local would throw ClassCastException
                    // here.
                    val appColors = impl.consume(AppTheme.regularFontFamily) as AppColors
                    impl.end(false)
                    val colors = CheckboxColors.withColors(defaultColors, fill, accent, outline, appColors.outline)
                    impl.end(false)
                    // Only bits 4 to 6 of the stored flags reach the checkbox. Example: flags =
                    // 0x7F gives 0x7F and 0x70 = 0x70.
                    val checkboxFlags = flags and 0x70
                    bridge.checkbox(
                        checked, third as Function1<Any?, Unit>, sizedModifier, false, colors, null, impl, checkboxFlags
                    )
                    val formatText = state.formatText
                    val choice: Choice = state.choice
                    // The same text string drives both the displayed text and its semantics block.
                    // When formatText is true the label is run through TextFormatter first,
                    // otherwise choice.text is shown raw.
                    val text: String = if (formatText) {
                        TextFormatter.format(choice.text)
                    } else {
                        choice.text
                    }
                    // This 12f value is used both for the text's start padding and for the icon's
                    // start padding below.
                    val startPadding = 12f
                    val textBase = androidx.compose.foundation.layout.a_2.f(
                        androidx.compose.foundation.layout.a_2.l(modifierBase, startPadding, 0.0f, 49f, 0.0f, 10),
                        0.0f, -1f, 1
                    )
                    impl.startReplaceableGroup(1157296644)
                    // The text's constraints depend on checkboxRef, so the remembered lambda is
                    // rebuilt only when that reference changes or nothing is stored yet.
                    val checkboxRefChanged = impl.changed(checkboxRef)
                    var textConstraints = impl.rememberedValue()
                    if (checkboxRefChanged || textConstraints === empty) {
                        textConstraints = ConstrainLambda(checkboxRef, 1)
                        impl.updateRememberedValue(textConstraints)
                    }
                    impl.end(false)
                    val textModifier = ConstraintScope.constrain(
                        textBase, textRef, textConstraints as Function1<Any?, Unit>
                    )
                    impl.startReplaceableGroup(1157296644)
                    // Keying the remembered semantics block on text means it is rebuilt only when
                    // the displayed string changes. For example, toggling formatText so the string
                    // differs triggers a rebuild.
                    val textChanged = impl.changed(text)
                    var semanticsBlock = impl.rememberedValue()
                    if (textChanged || semanticsBlock === empty) {
                        semanticsBlock = TextSemanticsLambda(text, 8)
                        impl.updateRememberedValue(semanticsBlock)
                    }
                    impl.end(false)
                    // clearAndSetSemantics replaces any semantics from the text's children with the block
                    // built from text.
                    val labeledModifier = textModifier.clearAndSetSemantics(semanticsBlock as SemanticsPropertyReceiver.() -> Unit)
                    val bodyStyle = (impl.consume(LocalTypography) as Typography).bodyMedium
                    val align = TextAlign(5)
                    TextViews.styledText(labeledModifier, text, state.textColor, bodyStyle, align, true, null, impl, 196608, 64)
                    // The group is started whether or not the icon shows and closed after the if,
                    // so the slot layout around the optional icon stays the same across both
                    // outcomes.
                    impl.startReplaceableGroup(-986132193)
                    if (state.showIcon) {
                        val painter = bridge.painterResource(R.drawable.ic_choice_info, impl)
                        val description = com.bumptech.glide.c_2.J(impl, R.string.choice_info_description)
                        // Color's value is an unsigned Long, and it is converted to Long before
                        // being passed as the icon tint.
                        val tint = (impl.consume(LocalColorScheme) as ColorScheme).onSurfaceVariant.value.toLong()
                        impl.startReplaceableGroup(1157296644)
                        val iconTextRefChanged = impl.changed(textRef)
                        var iconConstraints = impl.rememberedValue()
                        // The icon is positioned relative to textRef, so the same
                        // remember-by-reference check used for the checkbox is repeated here with
                        // its own slot.
                        if (iconTextRefChanged || iconConstraints === empty) {
                            iconConstraints = ConstrainLambda(textRef, 2)
                            impl.updateRememberedValue(iconConstraints)
                        }
                        impl.end(false)
                        bridge.icon(
                            painter,
                            description,
                            androidx.compose.foundation.layout.a_2.l(
                                ConstraintScope.constrain(modifierBase, iconRef, iconConstraints as Function1<Any?, Unit>),
                                startPadding, topPadding, 0.0f, 0.0f, 12
                            ),
                            tint, impl, 8
                        )
                    }
                    impl.end(false)
                }
            }
            // Forwards first as the Modifier, third as the SelectionManager and second as the
            // content to SelectionContainers.container.
            6 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val updated = updateChangedFlags(flags or 1)
                val modifier = first as Modifier
                val content = second as ComposableLambda
                SelectionContainers.container(modifier, third as SelectionManager, content, composer, updated)
            }
            7 -> {
                val composer = p1 as Composer
                // Uses the same skip test as case 5: when the masked changed bits equal 2 and the
                // composer is skipping, the whole option body is skipped.
                if ((((p2 as Number).toInt() and 0xb) xor 2) == 0 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val scope = first as ConstraintScope
                    scope.reset()
                    val refScope = scope.getOrCreateOwner().payload as ConstraintScope
                    // Four references are obtained in fixed order: button, icon column, label,
                    // badge. The button and the badge use fixed constraint objects from
                    // OptionConstraints. The column hangs off buttonRef and the label off
                    // iconColumnRef.
                    val buttonRef = refScope.obtainRef()
                    val iconColumnRef = refScope.obtainRef()
                    val labelRef = refScope.obtainRef()
                    val badgeRef = refScope.obtainRef()
                    val modifierBase = Modifier
                    val buttonModifier = ConstraintScope.constrain(modifierBase, buttonRef, OptionConstraints.buttonConstraints)
                    val buttonContent = OptionContents.buttonContent
                    // Example: flags = 0x30 gives (0x30 shr 3) = 6, 6 and 0xe = 6, and OR
                    // 0x30000000 yields 0x30000006, the value passed to the button.
                    val buttonFlags = ((flags shr 3) and 0xe) or 0x30000000
                    bridge.button(second as Function0<Unit>, buttonModifier, false, buttonContent, composer, buttonFlags)
                    val impl = composer as ComposerImpl
                    impl.startReplaceableGroup(1157296644)
                    val buttonRefChanged = impl.changed(buttonRef)
                    var columnConstraints = impl.rememberedValue()
                    val empty = Composer.Empty
                    // The column's constraints are remembered per buttonRef. First composition
                    // finds Composer.Empty and creates them, and later runs reuse them while
                    // buttonRef is unchanged.
                    if (buttonRefChanged || columnConstraints === empty) {
                        columnConstraints = ConstrainLambda(buttonRef, 3)
                        impl.updateRememberedValue(columnConstraints)
                    }
                    impl.end(false)
                    val columnModifier = ConstraintScope.constrain(
                        modifierBase, iconColumnRef, columnConstraints as Function1<Any?, Unit>
                    )
                    // Column holding the option icon
                    impl.startReplaceableGroup(-483455358)
                    val columnPolicy = bridge.columnMeasurePolicy(Arrangement.Top, Alignment.Start, impl)
                    impl.startReplaceableGroup(-1323940314)
                    val keyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val materializer = materializerOf(columnModifier)
                    // invalidApplier is the runtime's failure path. It is reached only if the
                    // composer's applier is not an Applier, before any node is created.
                    if (impl.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    impl.startReusableNode()
                    // When inserting for the first time a new ComposeUiNode is created from the
                    // factory. On recomposition the existing node is reused instead.
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    // The measure policy and the resolved composition locals are written into the
                    // node on every pass through this code, whether the node was just created or
                    // reused.
                    Updater<ComposeUiNode>(impl).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(impl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is written only when inserting or when the stored
                    // value differs from the current compoundKeyHash.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        LayoutHelpers.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    LayoutHelpers.materialize(0, materializer, SkippableUpdater(impl), impl, 2058660585)
                    val centerHorizontally = Alignment.CenterHorizontally
                    // The icon gets a HorizontalAlignElement built from CenterHorizontally as its
                    // modifier, which centres it horizontally inside the column.
                    val element = HorizontalAlignElement(centerHorizontally)
                    val option = third as OptionItem
                    val painter = bridge.painterResource(option.iconRes, impl)
                    impl.startReplaceableGroup(296610741)
                    val colorsLocal = AppTheme.regularFontFamily
                    val iconColors = impl.consume(colorsLocal) as AppColors
                    impl.end(false)
                    bridge.icon(painter, null, element, iconColors.iconTint, impl, 56)
                    LayoutHelpers.closeGroups(impl, false, true, false, false)
                    // The option's label text is converted with toString() before display, so any
                    // label text type that has a string form can be shown.
                    val label = option.label.text.toString()
                    val typography = AppTheme.typography
                    val labelStyle = typography.body
                    impl.startReplaceableGroup(1157296644)
                    // The label's constraints depend on iconColumnRef, so they are remembered and
                    // rebuilt only when that reference changes.
                    val columnRefChanged = impl.changed(iconColumnRef)
                    var labelConstraints = impl.rememberedValue()
                    if (columnRefChanged || labelConstraints === empty) {
                        labelConstraints = ConstrainLambda(iconColumnRef, 4)
                        impl.updateRememberedValue(labelConstraints)
                    }
                    impl.end(false)
                    // The label's modifier chain is built in three steps: bind it to labelRef,
                    // pass it through the layout helper, then attach semantics from
                    // OptionSemanticsLambda for this option.
                    val labelModifier = androidx.compose.foundation.layout.a_2.l(
                        ConstraintScope.constrain(modifierBase, labelRef, labelConstraints as Function1<Any?, Unit>),
                        0.0f, 8f, 0.0f, 0.0f, 13
                    ).semantics(false, OptionSemanticsLambda(option, 0) as SemanticsPropertyReceiver.() -> Unit)
                    val materialColorsLocal = LocalColorScheme
                    Texts.text(
                        label, labelModifier, (impl.consume(materialColorsLocal) as ColorScheme).onSurface.value.toLong(), 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, impl, 0, 1572864, 65528
                    )
                    // This group wraps the optional badge, so the slot layout stays the same
                    // whether showBadge is true or false.
                    impl.startReplaceableGroup(1194168725)
                    if (option.showBadge) {
                        // The badge's constraints come from OptionConstraints.badgeConstraints and
                        // do not depend on any of the other references.
                        val badgeBase = ConstraintScope.constrain(
                            androidx.compose.foundation.layout.a_2.l(modifierBase, 0.0f, 6f, 14f, 0.0f, 9),
                            badgeRef, OptionConstraints.badgeConstraints
                        )
                        impl.startReplaceableGroup(296610741)
                        // AppColors is consumed again inside its own replaceable group, once for
                        // the background here and once more for the border just below.
                        val backgroundColors = impl.consume(colorsLocal) as AppColors
                        impl.end(false)
                        val background = backgroundColors.badgeBackground
                        // This 3f value is used both as the corner radius of the background and
                        // border shapes and in the arguments passed with the badge's modifier.
                        val corner = 3f
                        val withBackground = androidx.compose.foundation.a_2.b(badgeBase, background, RoundedCornerShape(corner.dp))
                        impl.startReplaceableGroup(296610741)
                        val borderColors = impl.consume(colorsLocal) as AppColors
                        impl.end(false)
                        val badgeModifier = androidx.compose.foundation.layout.a_2.l(
                            Borders.border(withBackground, 1f, borderColors.badgeBorder, RoundedCornerShape(corner.dp)),
                            corner, 0.0f, corner, 2f, 2
                        )
                        Texts.text(
                            com.bumptech.glide.c_2.J(impl, 2132018021), badgeModifier,
                            (impl.consume(materialColorsLocal) as ColorScheme).onSurface.value.toLong(), 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.caption, impl, 0, 1572864, 65528
                        )
                    }
                    impl.end(false)
                }
            }
            8 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val updated = updateChangedFlags(flags or 1)
                val onClick = third as Function0<Unit>
                // Forwards first and second as Strings and third as the click callback, in that
                // order, to UiKit.labeledAction.
                UiKit.labeledAction(first as String, second as String, onClick, composer, updated)
            }
            9 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val updated = updateChangedFlags(flags or 1)
                val registrar = first as SelectionRegistrar
                val content = second as ComposableLambda
                // Passes first as a SelectionRegistrar, third as SelectionHandles and second as
                // the content, in that order, with the composer and the updated flags.
                com.google.android.gms.internal.play_billing.C_2.H(
                    registrar, third as SelectionHandles, content, composer, updated
                )
            }
            10 -> {
                val composer = p1 as Composer
                // Skip test: (p2 and 0xb) == 2 is the same condition the other branches express
                // with xor 2 == 0. For example, p2 = 6 gives 6 and 0xb = 2, so the body skips
                // while the composer is skipping.
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The given AppColors is provided to everything composed inside content. The
                    // ColorScheme and flags are passed through ContentLambda unchanged.
                    val provided = AppTheme.regularFontFamily.provides(first as AppColors)
                    val content = second as ComposableLambda
                    val materialColors = third as ColorScheme
                    val changed = flags
                    // The content is wrapped in composableLambda with key 405661371 and tracking
                    // on, so it is treated as a composable lambda rather than called directly.
                    RuntimeFunctions.provideLocals(
                        provided,
                        composableLambda(composer, 405661371, true, ContentLambda(materialColors, content, changed, 6)),
                        composer,
                        48
                    )
                }
            }
            11 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val updated = updateChangedFlags(flags or 1)
                // Unlike most branches, the MenuState comes from second and the modifier from
                // first. The content in third is a three-argument function.
                com.google.android.gms.internal.play_billing.C_2.G(
                    second as MenuState, first as Modifier, third as Function3<Any?, Any?, Any?, Unit>, composer, updated
                )
            }
            12 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val updated = updateChangedFlags(flags or 1)
                val positionProvider = third as PopupPositionProvider
                val content = second as ComposableLambda
                // first is cast to a no-argument function and passed as the popup's first
                // argument, followed by the position provider from third and the content from
                // second.
                bridge.popup(first as Function0<Unit>, positionProvider, content, composer, updated)
            }
            13 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val updated = updateChangedFlags(flags or 1)
                val state = third as TeamPresenceUiState
                // Forwards first as the Modifier, second as the String and third as the
                // TeamPresenceUiState to TeamPresenceViews.teamPresence.
                TeamPresenceViews.teamPresence(first as Modifier, second as String, state, composer, updated)
            }
            14 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // Here the 1 is ORed in after updateChangedFlags runs, while the other forwarding
                // branches OR it in before. Example: flags = 0x10 becomes updateChangedFlags(0x10)
                // or 1.
                val updated = updateChangedFlags(flags) or 1
                // second and third become the first two arguments of the ComposableLambda stored
                // in first, and the composer and updated flags follow them.
                val firstArg = second
                val secondArg = third
                (first as ComposableLambda).invoke(firstArg, secondArg, composer, updated)
            }
            15 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val updated = updateChangedFlags(flags or 1)
                val holder = first as StateHolderImpl
                val content = second as ComposableLambda
                // Same shape as case 3, but the holder here is a StateHolderImpl. third is again
                // passed untyped as provide's first argument.
                holder.provide(third, content, composer, updated)
            }
            16 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val updated = updateChangedFlags(flags or 1)
                val entry = first as NavBackStackEntry
                val content = second as ComposableLambda
                // Forwards the NavBackStackEntry in first and the SaveableStateHolder in third,
                // then wraps the content from second.
                bridge.localOwnersProvider(entry, third as SaveableStateHolder, content, composer, updated)
            }
            else -> {
                val composer = p1 as Composer
                if ((((p2 as Number).toInt() and 0xb) xor 2) == 0 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val scope = first as ConstraintScope
                    scope.reset()
                    val refScope = scope.getOrCreateOwner().payload as ConstraintScope
                    // Two references are obtained in fixed order: leading, then trailing. The
                    // leading box is constrained using trailingRef, and the trailing box is
                    // constrained using leadingRef.
                    val leadingRef = refScope.obtainRef()
                    val trailingRef = refScope.obtainRef()
                    val impl = composer as ComposerImpl
                    impl.startReplaceableGroup(-129202635)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val topStart = Alignment.TopStart
                    val empty = Composer.Empty
                    val modifierBase = Modifier
                    val changed = flags
                    // Both slot lambdas may be null. A null slot skips its box entirely, but the
                    // surrounding replaceable groups are still started and ended, which keeps the
                    // slot layout stable.
                    val leading = second as Function3<Any?, Any?, Any?, Unit>?
                    val trailing = third as Function3<Any?, Any?, Any?, Unit>?
                    val applier = impl.applier
                    if (leading != null) {
                        impl.startReplaceableGroup(511388516)
                        // Uses non-short-circuit or, so both changed calls always run. Each
                        // changed call reads its own remembered slot, so skipping the second call
                        // would shift later slot reads.
                        val inputsChanged = impl.changed(trailing) or impl.changed(trailingRef)
                        var leadingConstraints = impl.rememberedValue()
                        if (inputsChanged || leadingConstraints === empty) {
                            // The leading box's constraints capture both the trailing lambda and
                            // trailingRef, so they are rebuilt whenever either one changes.
                            leadingConstraints = RefBoundLambda(trailing, 17, trailingRef)
                            impl.updateRememberedValue(leadingConstraints)
                        }
                        impl.end(false)
                        val leadingModifier = ConstraintScope.constrain(
                            modifierBase, leadingRef, leadingConstraints as Function1<Any?, Unit>
                        )
                        impl.startReplaceableGroup(733328855)
                        val boxPolicy = bridge.boxMeasurePolicy(topStart, false, impl)
                        impl.startReplaceableGroup(-1323940314)
                        val keyHash = impl.compoundKeyHash
                        val localMap = impl.currentCompositionLocalMap
                        val factory = ComposeUiNode.Constructor
                        val materializer = materializerOf(leadingModifier)
                        if (applier !is Applier<*>) {
                            invalidApplier()
                        }
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(factory)
                        } else {
                            impl.useNode()
                        }
                        Updater<ComposeUiNode>(impl).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(impl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                        if (impl.inserting || impl.rememberedValue() != keyHash) {
                            LayoutHelpers.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                        }
                        LayoutHelpers.materialize(0, materializer, SkippableUpdater(impl), impl, 2058660585)
                        // The leading content gets its flags from bits 7 to 9 of the stored flags.
                        // Example: changed = 0x380 gives (0x380 shr 3) and 0x70 = 0x70, and OR 6
                        // yields 0x76.
                        leading.invoke(boxScope, impl, ((changed shr 3) and 0x70) or 6)
                        // These four end calls balance the groups and the node opened above for
                        // the leading box. The boolean passed to end is true only on the second
                        // call.
                        impl.end(false)
                        impl.end(true)
                        impl.end(false)
                        impl.end(false)
                    }
                    // Closes the group started at key -129202635, whether or not the leading box
                    // was emitted.
                    impl.end(false)
                    impl.startReplaceableGroup(-36829776)
                    if (trailing != null) {
                        // Only the trailing box applies wrapContentWidth before its constraints
                        // are bound, so it is sized to its content's width.
                        val wrapped = modifierBase.wrapContentWidth()
                        impl.startReplaceableGroup(1157296644)
                        val leadingRefChanged = impl.changed(leadingRef)
                        var trailingConstraints = impl.rememberedValue()
                        // The trailing constraints are remembered per leadingRef, so they are
                        // rebuilt only when that reference changes or nothing is stored yet.
                        if (leadingRefChanged || trailingConstraints === empty) {
                            trailingConstraints = ConstrainLambda(leadingRef, 6)
                            impl.updateRememberedValue(trailingConstraints)
                        }
                        impl.end(false)
                        val trailingModifier = ConstraintScope.constrain(
                            wrapped, trailingRef, trailingConstraints as Function1<Any?, Unit>
                        )
                        impl.startReplaceableGroup(733328855)
                        val boxPolicy = bridge.boxMeasurePolicy(topStart, false, impl)
                        impl.startReplaceableGroup(-1323940314)
                        val keyHash = impl.compoundKeyHash
                        val localMap = impl.currentCompositionLocalMap
                        val factory = ComposeUiNode.Constructor
                        val materializer = materializerOf(trailingModifier)
                        if (applier !is Applier<*>) {
                            invalidApplier()
                        }
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(factory)
                        } else {
                            impl.useNode()
                        }
                        Updater<ComposeUiNode>(impl).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(impl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                        if (impl.inserting || impl.rememberedValue() != keyHash) {
                            LayoutHelpers.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                        }
                        LayoutHelpers.materialize(0, materializer, SkippableUpdater(impl), impl, 2058660585)
                        // The trailing content gets its flags from bits 10 to 12 of the stored
                        // flags. Example: changed = 0x1C00 gives (0x1C00 shr 6) and 0x70 = 0x70,
                        // and OR 6 yields 0x76.
                        trailing.invoke(boxScope, impl, 6 or ((changed shr 6) and 0x70))
                        impl.end(false)
                        impl.end(true)
                        impl.end(false)
                        impl.end(false)
                    }
                    // Closes the group started at key -36829776, whether or not the trailing box
                    // was emitted.
                    impl.end(false)
                }
            }
        }
        // Every branch, including the skipped paths, ends here and returns Unit as the Function2
        // result.
        return Unit
    }
}
