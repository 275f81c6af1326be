/*
 * Draws a thin progress bar as a Compose Canvas. LoadingBar checks its arguments against the
 * previous composition and skips when none changed; otherwise it resolves defaults, animates an
 * inset, chooses a color and hands both to a remembered LoadingBarDrawer that draws. A restart
 * scope re-runs the call with the same arguments when state it read changes.
 */
package app.compose.components;

import B.l_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import app.dispatch4.r_2;

import bridge.Composables;

import theme.AppColors;
import theme.AppTheme;

import x.d_2;

public abstract class LinearProgressKt {
    /**
     * Half of this value, 7, is the inset the bar animates to while loading or waiting for jobs.
     */
    public static final float loaderPadding = 14;
    public static final float strokeWidth = 1.5f;

    // Draws a bar whose color follows the flags and whose inset animates while loading.
    public static final void LoadingBar(boolean isLoading, boolean waitingForJobs, Modifier modifiers, boolean resetOffset, long staticColor, l_2 offset, Composer $composer, int $changed) {
        l_2 offset2;
        boolean resetOffset2;
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(266591225);
        int $changed2;
        // Each parameter owns a bit slot in $changed; when the caller left a slot empty the value
        // is compared here, giving 4 for changed or 2 for same in the isLoading slot.
        if (($changed & 0xe) == 0) {
            $changed2 = ($composer2.changed(isLoading) ? 4 : 2) | $changed;
        } else {
            $changed2 = $changed;
        }
        if (($changed & 0x70) == 0) {
            $changed2 |= $composer2.changed(waitingForJobs) ? 32 : 16;
        }
        if (($changed & 0x380) == 0) {
            $changed2 |= $composer2.changedInstance(null) ? 256 : 128;
        }
        if (($changed & 0x1c00) == 0) {
            $changed2 |= $composer2.changed(modifiers) ? 2048 : 1024;
        }
        // The resetOffset and offset slots are marked as fixed instead of compared, so those two
        // arguments never block skipping.
        $changed2 |= 0x6000;
        if (($changed & 0x70000) == 0) {
            $changed2 |= $composer2.changed(staticColor) ? 131072 : 65536;
        }
        $changed2 |= 0x180000;
        // Skipping needs every masked slot to read as unchanged, the pattern 599186; the caller's
        // offset and resetOffset are then kept for the restart lambda.
        if (($changed2 & 0x2DB6DB) == 599186 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
            offset2 = offset;
            resetOffset2 = resetOffset;
        } else {
            $composer2.startDefaults();
            Object empty = Composer.Companion.getEmpty();
            // Bit 0 clear means defaults must be computed: offset becomes a remembered value from
            // r_2.h and resetOffset becomes true, whatever the caller passed.
            if (($changed & 1) == 0 || $composer2.getDefaultsInvalid()) {
                $composer2.startReplaceableGroup(-492369756);
                // Created only on the first composition at this position; later passes get the
                // stored object because rememberedValue no longer returns Empty.
                Object value$iv = $composer2.rememberedValue();
                if (value$iv == empty) {
                    value$iv = r_2.h($composer2);
                    $composer2.updateRememberedValue(value$iv);
                }
                $composer2.endReplaceableGroup();
                offset2 = (l_2) value$iv;
                resetOffset2 = true;
            } else {
                $composer2.skipToGroupEnd();
                offset2 = offset;
                resetOffset2 = resetOffset;
            }
            $composer2.endDefaults();
            // The target inset is 7 when isLoading or waitingForJobs is true and 0 only when both
            // are false; the value moves toward it with the spec built by d_2.s.
            State<Float> progressAnimation = Composables.animateFloatAsState(!isLoading && !waitingForJobs ? 0 : loaderPadding / 2, d_2.s(100, 0, null, 6), $composer2, 0);
            long color;
            // staticColor is used only when resetOffset2 is true and the bar is loading or
            // waiting; for example, resetOffset2 false with isLoading true falls through to the
            // theme's progressColor.
            if (resetOffset2 && waitingForJobs) {
                // Each branch opens its own keyed group, even an empty one, so switching branches
                // replaces slot table content instead of misaligning it.
                $composer2.startReplaceableGroup(990423655);
                $composer2.endReplaceableGroup();
                color = staticColor;
            } else if (resetOffset2 && isLoading) {
                $composer2.startReplaceableGroup(990423700);
                $composer2.endReplaceableGroup();
                color = staticColor;
            } else if (resetOffset2 && !isLoading) {
                $composer2.startReplaceableGroup(990423768);
                $composer2.startReplaceableGroup(296610741);
                AppColors colors = $composer2.consume(AppTheme.regularFontFamily);
                $composer2.endReplaceableGroup();
                color = colors.progressColor;
                $composer2.endReplaceableGroup();
            } else if (!resetOffset2 && isLoading) {
                $composer2.startReplaceableGroup(990423845);
                $composer2.startReplaceableGroup(296610741);
                AppColors colors = $composer2.consume(AppTheme.regularFontFamily);
                $composer2.endReplaceableGroup();
                color = colors.progressColor;
                $composer2.endReplaceableGroup();
            } else {
                $composer2.startReplaceableGroup(990423905);
                $composer2.startReplaceableGroup(296610741);
                AppColors colors = $composer2.consume(AppTheme.regularFontFamily);
                $composer2.endReplaceableGroup();
                color = colors.progressColor;
                $composer2.endReplaceableGroup();
            }
            $composer2.startReplaceableGroup(990423971);
            Modifier.Companion companion = Modifier.Companion;
            $composer2.endReplaceableGroup();
            // Chains the caller's modifiers with two empty links, then applies the layout helper o
            // with horizontal centering and g with 20.
            Modifier barModifier = androidx.compose.foundation.layout.d_2.g(androidx.compose.foundation.layout.d_2.o(modifiers.then(companion).then(companion),
                    Alignment.Companion.getCenterHorizontally(), 2), 20);
            $composer2.startReplaceableGroup(511388516);
            // The non-short-circuit | runs both changed calls so each value is recorded every
            // pass; the drawer is rebuilt only when the color or the animation state object
            // changes.
            boolean invalid$iv = $composer2.changed(color) | $composer2.changed(progressAnimation);
            Object drawer$iv = $composer2.rememberedValue();
            if (invalid$iv || drawer$iv == empty) {
                drawer$iv = new LoadingBarDrawer(color, progressAnimation, 0);
                $composer2.updateRememberedValue(drawer$iv);
            }
            $composer2.endReplaceableGroup();
            androidx.compose.foundation.CanvasKt.Canvas(barModifier, (kotlin.jvm.functions.Function1) drawer$iv, $composer2, 0);
        }
        // A non-null scope means this call may be recomposed on its own; the restart lambda passes
        // the resolved offset2 and resetOffset2, not the caller's originals.
        ScopeUpdateScope scopeUpdate = $composer2.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new LoadingBarRestart(isLoading, waitingForJobs, modifiers, resetOffset2, staticColor, offset2, $changed));
        }
    }
}
