/*
 * Builds the body of a Column for a toggle row. It emits a full-width toggleable Box whose
 * semantics describe the checked state, and it adds a padded Box with ExpandedDetails.Content for
 * the four texts and [onClick] only while [checked] is true. Toggling goes through a remembered
 * ToggleCallback built from [onCheckedChange] and [label]. Each layout node follows the same
 * order: open a group, create or reuse the node, set its measure policy, then its composition
 * locals and key hash, then materialize the modifier. Remembered values are rebuilt only when
 * their inputs change.
 */
package app.ui.semantics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.cyriro.android.R
import com.google.android.gms.internal.play_billing.C_2
import composeutil.LayoutHelpers
import details.ExpandedDetails
import layout.ToggleCallback
import runtime.currentCompositionLocalMap
import runtime.endReplaceableGroup
import runtime.skipping
/**
 * [flags] carries the caller's changed bits, which are masked for the toggle label call and
 * shifted for the details; [layoutFlags] supplies the top bits of the details flags.
 */
internal class ToggleRowContent(
    private val checked: Boolean,
    private val onCheckedChange: Function1<Any?, Any?>,
    private val label: String,
    private val flags: Int,
    private val primaryText: String,
    private val secondaryText: String,
    private val tertiaryText: String,
    private val extraText: String,
    private val onClick: Function1<Any?, Any?>,
    private val layoutFlags: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * p1 is the ColumnScope, p2 the Composer and p3 the changed bits tested against 0x51 for
     * skipping; the method always returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as ColumnScope
        val composer = p2 as Composer
        val intValue = (p3 as Number).toInt()
        // Nothing changed and the composer may skip this group.
        if ((intValue and 0x51) == 16 && (composer as ComposerImpl).skipping()) {
            composer.skipToGroupEnd()
        } else {
            val checkedValue = checked
            // Picks the on or off string by [checked]; it is used later only as the details box's
            // content description.
            val stateLabel = com.bumptech.glide.c_2.J(composer, if (checkedValue) R.string.toggle_on else R.string.toggle_off)
            val composerImpl = composer as ComposerImpl
            // Opens the Column's group; the final endReplaceableGroup closes it, so every group
            // opened in between must be closed first.
            composerImpl.startReplaceableGroup(-483455358)
            val modifier = Modifier
            val measurePolicy = bridge.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val keyHash = composerImpl.compoundKeyHash
            val applier = composerImpl.currentCompositionLocalMap()
            val nodeFactory = ComposeUiNode.Constructor
            val factory = materializerOf(modifier)
            // Computed once and reused for all three nodes; if the applier is not an Applier,
            // invalidApplier is called and the method throws before any node is started.
            val hasValidApplier = composerImpl.applier is Applier<*>
            if (!hasValidApplier) {
                invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startNode()
            // On first composition a new node is created from ComposeUiNode.Constructor; on
            // recomposition the existing node at this position is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composerImpl).set(measurePolicy, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composerImpl).set(applier, setLocalMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is pushed to the node only when inserting or when the remembered value
            // differs from the current hash.
            if (composerImpl.inserting || !(composerImpl.rememberedValue() == keyHash)) {
                LayoutHelpers.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            LayoutHelpers.materialize(0, factory, SkippableUpdater(composerImpl), composerImpl, 2058660585)
            // The row's bottom padding is 8 when checked and 12 when unchecked.
            val bottomPadding = if (checkedValue) 8f else 12f
            val rowDescription = com.bumptech.glide.c_2.J(composerImpl, if (checkedValue) R.string.toggle_state_checked else R.string.toggle_state_unchecked)
            val fullWidth = modifier.fillMaxWidth(1.0f)
            // Remembers one ToggleCallback keyed on [onCheckedChange] and [label]; a new instance
            // is made only when either changes or the slot is still empty, so toggleable keeps the
            // same callback across recompositions.
            composerImpl.startReplaceableGroup(511388516)
            val callback = onCheckedChange
            val callbackChanged = composerImpl.changed(callback)
            val labelValue = label
            val inputsChanged = callbackChanged or composerImpl.changed(labelValue)
            var rememberedCallback = composerImpl.rememberedValue()
            val empty = Composer.Empty
            if (inputsChanged || rememberedCallback === empty) {
                rememberedCallback = ToggleCallback(callback, 1, labelValue)
                composerImpl.updateRememberedValue(rememberedCallback)
            }
            composerImpl.endReplaceableGroup(false)
            val clickCallback = rememberedCallback as Function1<Any?, Any?>
            // toggleable hands the new checked value to the remembered callback.
            val clickableModifier = fullWidth.toggleable(checkedValue) { clickCallback(it) }
            composerImpl.startReplaceableGroup(1157296644)
            val descriptionChanged = composerImpl.changed(rowDescription)
            var rememberedSemantics = composerImpl.rememberedValue()
            // Kind 0 sets the row's state description to the checked or unchecked string; it is
            // rebuilt only when that string changes.
            if (descriptionChanged || rememberedSemantics === empty) {
                rememberedSemantics = SemanticsAction(rowDescription, 0)
                composerImpl.updateRememberedValue(rememberedSemantics)
            }
            composerImpl.endReplaceableGroup(false)
            val semanticsModifier = clickableModifier.semantics(false, rememberedSemantics as SemanticsPropertyReceiver.() -> Unit)
            val horizontalPadding = 15f
            val paddedModifier = androidx.compose.foundation.layout.a_2.l(semanticsModifier, horizontalPadding, 0.0f, 10f, bottomPadding, 2)
            composerImpl.startReplaceableGroup(733328855)
            val topStart = Alignment.TopStart
            val boxPolicy = bridge.boxMeasurePolicy(topStart, false, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val boxKeyHash = composerImpl.compoundKeyHash
            val boxLocalMap = composerImpl.currentCompositionLocalMap()
            val boxFactory = materializerOf(paddedModifier)
            if (!hasValidApplier) {
                invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(boxPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(boxLocalMap, setLocalMap)
            if (composerImpl.inserting || !(composerImpl.rememberedValue() == boxKeyHash)) {
                LayoutHelpers.updateKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            LayoutHelpers.materialize(0, boxFactory, SkippableUpdater(composerImpl), composerImpl, 2058660585)
            val onLabel = com.bumptech.glide.c_2.J(composerImpl, R.string.toggle_on)
            val offLabel = com.bumptech.glide.c_2.J(composerImpl, R.string.toggle_off)
            val flagBits = flags
            // Masking with 0xe keeps bits 1 to 3 of the caller's flags, e.g. flags 0x36 become
            // 0x6.
            C_2.J(checkedValue, onLabel, offLabel, composerImpl, flagBits and 0xe)
            LayoutHelpers.closeGroups(composerImpl, false, true, false, false)
            composerImpl.startReplaceableGroup(-6874748)
            // The conditional details sit inside their own replaceable group, so the slot table
            // stays aligned whether or not the branch runs.
            if (checkedValue) {
                val noPadding = 0f
                // Pads the details 15 dp on the left and right, with no vertical padding.
                val detailsPadding = modifier.padding(horizontalPadding.dp, noPadding.dp, horizontalPadding.dp, noPadding.dp)
                composerImpl.startReplaceableGroup(1157296644)
                val stateChanged = composerImpl.changed(stateLabel)
                var rememberedStateSemantics = composerImpl.rememberedValue()
                if (stateChanged || rememberedStateSemantics === empty) {
                    // Kind 1 sets the content description; this branch runs only when checked, so
                    // the description is always the toggle_on string.
                    rememberedStateSemantics = SemanticsAction(stateLabel, 1)
                    composerImpl.updateRememberedValue(rememberedStateSemantics)
                }
                composerImpl.endReplaceableGroup(false)
                val detailsModifier = detailsPadding.semantics(false, rememberedStateSemantics as SemanticsPropertyReceiver.() -> Unit)
                composerImpl.startReplaceableGroup(733328855)
                val detailsPolicy = bridge.boxMeasurePolicy(topStart, false, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val detailsKeyHash = composerImpl.compoundKeyHash
                val detailsLocalMap = composerImpl.currentCompositionLocalMap()
                val detailsFactory = materializerOf(detailsModifier)
                if (!hasValidApplier) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(detailsPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composerImpl).set(detailsLocalMap, setLocalMap)
                if (composerImpl.inserting || !(composerImpl.rememberedValue() == detailsKeyHash)) {
                    LayoutHelpers.updateKeyHash(detailsKeyHash, composerImpl, detailsKeyHash, setKeyHash)
                }
                LayoutHelpers.materialize(0, detailsFactory, SkippableUpdater(composerImpl), composerImpl, 2058660585)
                // Shifts the caller's flags right by 6 and keeps bits 1 to 12, then adds
                // layoutFlags shifted into bits 13 to 15; e.g. flags 0x1C0 with layoutFlags 0x3
                // give 0x6 or 0x2000, which is 0x2006.
                val detailsFlags = flagBits shr 6 and 0x1ffe or (layoutFlags shl 12 and 0xe000)
                val secondary = secondaryText
                val tertiary = tertiaryText
                ExpandedDetails.Content(primaryText, secondary, tertiary, extraText, onClick, composerImpl, detailsFlags)
                LayoutHelpers.closeGroups(composerImpl, false, true, false, false)
            }
            LayoutHelpers.closeGroups(composerImpl, false, false, true, false)
            composerImpl.endReplaceableGroup(false)
        }
        return Unit
    }
}
