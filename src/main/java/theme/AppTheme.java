/*
 * Holds the app's fixed light and dark palettes, Material color schemes, shapes and text styles as
 * static values, and ProvideTheme picks one palette and one scheme for each composition. The
 * static initializers run once, in textual order, when the class loads. Reading AppTypography
 * fields for typography runs AppTypography's own static setup first. ProvideTheme works inside a
 * restart group: it skips when its inputs are unchanged, and otherwise it resolves the dark flag,
 * provides shapes under mediumFontFamily and hands the chosen colors, scheme and content to a
 * ChoiceComposableLambda.
 */
package theme;

import app.ui.choice.ChoiceComposableLambda;

import androidx.compose.material3.ColorScheme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;

public abstract class AppTheme {
    /**
     * Built from the nineteen light tokens in order. AppColors takes them by position, so
     * darkColors must list its dark tokens in the same order or the two palettes will not line up
     * slot for slot.
     */
    public static final AppColors lightColors = new AppColors(
        AppColorTokens.appColor1Light,
        AppColorTokens.appColor2Light,
        AppColorTokens.appColor3Light,
        AppColorTokens.appColor4Light,
        AppColorTokens.appColor5Light,
        AppColorTokens.appColor6Light,
        AppColorTokens.appColor7Light,
        AppColorTokens.appColor8Light,
        AppColorTokens.appColor9Light,
        AppColorTokens.appColor10Light,
        AppColorTokens.appColor11Light,
        AppColorTokens.appColor12Light,
        AppColorTokens.appColor13Light,
        AppColorTokens.appColor14Light,
        AppColorTokens.appColor15Light,
        AppColorTokens.appColor16Light,
        AppColorTokens.appColor17Light,
        AppColorTokens.appColor18Light,
        AppColorTokens.appColor19Light
    );
    /**
     * Dark counterpart of lightColors. ProvideTheme chooses between the two only on its resolved
     * darkTheme flag.
     */
    public static final AppColors darkColors = new AppColors(
        AppColorTokens.appColor1Dark,
        AppColorTokens.appColor2Dark,
        AppColorTokens.appColor3Dark,
        AppColorTokens.appColor4Dark,
        AppColorTokens.appColor5Dark,
        AppColorTokens.appColor6Dark,
        AppColorTokens.appColor7Dark,
        AppColorTokens.appColor8Dark,
        AppColorTokens.appColor9Dark,
        AppColorTokens.appColor10Dark,
        AppColorTokens.appColor11Dark,
        AppColorTokens.appColor12Dark,
        AppColorTokens.appColor13Dark,
        AppColorTokens.appColor14Dark,
        AppColorTokens.appColor15Dark,
        AppColorTokens.appColor16Dark,
        AppColorTokens.appColor17Dark,
        AppColorTokens.appColor18Dark,
        AppColorTokens.appColor19Dark
    );
    /**
     * Despite its name this holds a ColorScheme, not text styles. It is built through
     * ComposeValues.lightScheme, the dark scheme through the constructor. The two argument
     * lists differ in length and in where surfaceDim sits, so a new token must follow each call's
     * own parameter order.
     */
    public static final ColorScheme lightTypography = ComposeValues.lightScheme(
        AppColorTokens.primaryLight, AppColorTokens.onPrimaryLight, AppColorTokens.primaryContainerLight,
        AppColorTokens.onPrimaryContainerLight, AppColorTokens.inversePrimaryLight,
        AppColorTokens.secondaryLight, AppColorTokens.onSecondaryLight, AppColorTokens.secondaryContainerLight,
        AppColorTokens.onSecondaryContainerLight, AppColorTokens.tertiaryLight, AppColorTokens.onTertiaryLight,
        AppColorTokens.tertiaryContainerLight, AppColorTokens.onTertiaryContainerLight,
        AppColorTokens.backgroundLight, AppColorTokens.onBackgroundLight, AppColorTokens.surfaceLight,
        AppColorTokens.onSurfaceLight, AppColorTokens.surfaceVariantLight, AppColorTokens.onSurfaceVariantLight,
        AppColorTokens.inverseSurfaceLight, AppColorTokens.inverseOnSurfaceLight,
        AppColorTokens.errorLight, AppColorTokens.onErrorLight, AppColorTokens.errorContainerLight,
        AppColorTokens.onErrorContainerLight, AppColorTokens.outlineLight, AppColorTokens.outlineVariantLight,
        AppColorTokens.scrimLight, AppColorTokens.surfaceBrightLight, AppColorTokens.surfaceContainerLight,
        AppColorTokens.surfaceContainerHighLight, AppColorTokens.surfaceContainerHighestLight,
        AppColorTokens.surfaceContainerLowLight, AppColorTokens.surfaceContainerLowestLight,
        AppColorTokens.surfaceDimLight,
        524288, 0
    );
    /**
     * Takes thirty-six tokens. surfaceDim comes right after surfaceBright rather than last, and
     * primaryDark is passed a second time, between onSurfaceVariant and inverseSurface, so count
     * those slots before inserting a token.
     */
    public static final ColorScheme darkTypography = ComposeValues.colorScheme(
        AppColorTokens.primaryDark,
        AppColorTokens.onPrimaryDark,
        AppColorTokens.primaryContainerDark,
        AppColorTokens.onPrimaryContainerDark,
        AppColorTokens.inversePrimaryDark,
        AppColorTokens.secondaryDark,
        AppColorTokens.onSecondaryDark,
        AppColorTokens.secondaryContainerDark,
        AppColorTokens.onSecondaryContainerDark,
        AppColorTokens.tertiaryDark,
        AppColorTokens.onTertiaryDark,
        AppColorTokens.tertiaryContainerDark,
        AppColorTokens.onTertiaryContainerDark,
        AppColorTokens.backgroundDark,
        AppColorTokens.onBackgroundDark,
        AppColorTokens.surfaceDark,
        AppColorTokens.onSurfaceDark,
        AppColorTokens.surfaceVariantDark,
        AppColorTokens.onSurfaceVariantDark,
        AppColorTokens.primaryDark,
        AppColorTokens.inverseSurfaceDark,
        AppColorTokens.inverseOnSurfaceDark,
        AppColorTokens.errorDark,
        AppColorTokens.onErrorDark,
        AppColorTokens.errorContainerDark,
        AppColorTokens.onErrorContainerDark,
        AppColorTokens.outlineDark,
        AppColorTokens.outlineVariantDark,
        AppColorTokens.scrimDark,
        AppColorTokens.surfaceBrightDark,
        AppColorTokens.surfaceDimDark,
        AppColorTokens.surfaceContainerDark,
        AppColorTokens.surfaceContainerHighDark,
        AppColorTokens.surfaceContainerHighestDark,
        AppColorTokens.surfaceContainerLowDark,
        AppColorTokens.surfaceContainerLowestDark
    );

    // Further light color schemes are built here, but their results are not kept.
    static {
        // Medium-contrast tokens in exactly the argument order of lightTypography, trailing
        // integers included. Any change to lightScheme's parameters has to be made in all three
        // calls.
        ComposeValues.lightScheme(
            AppColorTokens.primaryLightMediumContrast, AppColorTokens.onPrimaryLightMediumContrast,
            AppColorTokens.primaryContainerLightMediumContrast, AppColorTokens.onPrimaryContainerLightMediumContrast,
            AppColorTokens.inversePrimaryLightMediumContrast,
            AppColorTokens.secondaryLightMediumContrast, AppColorTokens.onSecondaryLightMediumContrast,
            AppColorTokens.secondaryContainerLightMediumContrast, AppColorTokens.onSecondaryContainerLightMediumContrast,
            AppColorTokens.tertiaryLightMediumContrast, AppColorTokens.onTertiaryLightMediumContrast,
            AppColorTokens.tertiaryContainerLightMediumContrast, AppColorTokens.onTertiaryContainerLightMediumContrast,
            AppColorTokens.backgroundLightMediumContrast, AppColorTokens.onBackgroundLightMediumContrast,
            AppColorTokens.surfaceLightMediumContrast, AppColorTokens.onSurfaceLightMediumContrast,
            AppColorTokens.surfaceVariantLightMediumContrast, AppColorTokens.onSurfaceVariantLightMediumContrast,
            AppColorTokens.inverseSurfaceLightMediumContrast, AppColorTokens.inverseOnSurfaceLightMediumContrast,
            AppColorTokens.errorLightMediumContrast, AppColorTokens.onErrorLightMediumContrast,
            AppColorTokens.errorContainerLightMediumContrast, AppColorTokens.onErrorContainerLightMediumContrast,
            AppColorTokens.outlineLightMediumContrast, AppColorTokens.outlineVariantLightMediumContrast,
            AppColorTokens.scrimLightMediumContrast, AppColorTokens.surfaceBrightLightMediumContrast,
            AppColorTokens.surfaceContainerLightMediumContrast, AppColorTokens.surfaceContainerHighLightMediumContrast,
            AppColorTokens.surfaceContainerHighestLightMediumContrast, AppColorTokens.surfaceContainerLowLightMediumContrast,
            AppColorTokens.surfaceContainerLowestLightMediumContrast, AppColorTokens.surfaceDimLightMediumContrast,
            524288, 0
        );
        // High-contrast tokens, in the same order and with the same trailing integers as the call
        // above.
        ComposeValues.lightScheme(
            AppColorTokens.primaryLightHighContrast, AppColorTokens.onPrimaryLightHighContrast,
            AppColorTokens.primaryContainerLightHighContrast, AppColorTokens.onPrimaryContainerLightHighContrast,
            AppColorTokens.inversePrimaryLightHighContrast,
            AppColorTokens.secondaryLightHighContrast, AppColorTokens.onSecondaryLightHighContrast,
            AppColorTokens.secondaryContainerLightHighContrast, AppColorTokens.onSecondaryContainerLightHighContrast,
            AppColorTokens.tertiaryLightHighContrast, AppColorTokens.onTertiaryLightHighContrast,
            AppColorTokens.tertiaryContainerLightHighContrast, AppColorTokens.onTertiaryContainerLightHighContrast,
            AppColorTokens.backgroundLightHighContrast, AppColorTokens.onBackgroundLightHighContrast,
            AppColorTokens.surfaceLightHighContrast, AppColorTokens.onSurfaceLightHighContrast,
            AppColorTokens.surfaceVariantLightHighContrast, AppColorTokens.onSurfaceVariantLightHighContrast,
            AppColorTokens.inverseSurfaceLightHighContrast, AppColorTokens.inverseOnSurfaceLightHighContrast,
            AppColorTokens.errorLightHighContrast, AppColorTokens.onErrorLightHighContrast,
            AppColorTokens.errorContainerLightHighContrast, AppColorTokens.onErrorContainerLightHighContrast,
            AppColorTokens.outlineLightHighContrast, AppColorTokens.outlineVariantLightHighContrast,
            AppColorTokens.scrimLightHighContrast, AppColorTokens.surfaceBrightLightHighContrast,
            AppColorTokens.surfaceContainerLightHighContrast, AppColorTokens.surfaceContainerHighLightHighContrast,
            AppColorTokens.surfaceContainerHighestLightHighContrast, AppColorTokens.surfaceContainerLowLightHighContrast,
            AppColorTokens.surfaceContainerLowestLightHighContrast, AppColorTokens.surfaceDimLightHighContrast,
            524288, 0
        );
    }

    /**
     * A single AppShapes instance, shared by every ProvideTheme composition that provides it under
     * mediumFontFamily.
     */
    public static final AppShapes shapes = new AppShapes();
    /**
     * Carries AppColors despite its name. With structuralEqualityPolicy, providing a value equal
     * to the current one does not invalidate readers. FontWeightSpec.REGULAR_DEFAULT supplies the
     * value when no ancestor provides one, and ProvideTheme never provides this local.
     */
    public static final ProvidableCompositionLocal<AppColors> regularFontFamily = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), FontWeightSpec.REGULAR_DEFAULT);
    /**
     * Carries AppShapes. Inside ProvideTheme readers see shapes, and outside it they fall back to
     * FontWeightSpec.MEDIUM_DEFAULT.
     */
    public static final ProvidableCompositionLocal<AppShapes> mediumFontFamily = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), FontWeightSpec.MEDIUM_DEFAULT);
    /**
     * Reading these four styles runs AppTypography's static initializer if it has not run yet.
     * AppTextStyles receives them by position.
     */
    public static final AppTextStyles typography = new AppTextStyles(AppTypography.titleMedium, AppTypography.bodySmall, AppTypography.bodyMedium, AppTypography.captionSmall);

    /**
     * Composable entry point that takes the composer and a change-flag int i. The caller's
     * darkTheme and isSystemInDarkTheme survive only when bit 0 of i is set and the composer's
     * defaults are still valid; otherwise both are replaced.
     */
    public static final void ProvideTheme(boolean darkTheme, boolean isSystemInDarkTheme, androidx.compose.runtime.internal.ComposableLambda content, Composer composer, int i) {
        int dirty;
        int contentDirty;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-773968581);
        // Bits 1-3 (mask 14) hold darkTheme's state. When the caller left them at zero, bit 1 is
        // set so that this argument passes the skip test below.
        if ((i & 14) == 0) {
            dirty = i | 2;
        } else {
            dirty = i;
        }
        // Bits 7-9 (mask 896) hold content's state. When they are unset, changedInstance compares
        // content with the instance stored last time, recording 256 if it differs and 128 if it is
        // the same.
        if ((i & 896) == 0) {
            dirty |= composerImpl.changedInstance(content) ? 256 : 128;
        }
        // Mask 651 keeps bits 0, 1, 3, 7 and 9, and skipping needs exactly 130. For i = 0, dirty
        // becomes 2, then 130 when content is the same instance, and 130 & 651 = 130, so the body
        // is skipped if the composer is skipping. A new content instance gives 258 instead, and
        // the body runs.
        if ((dirty & 651) == 130 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            // Both branches clear bits 1-3 (-15 is ~14) before the flags are passed on to the
            // content lambda.
            if ((i & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                contentDirty = dirty & -15;
            } else {
                // The caller's darkTheme is overwritten with the system setting and
                // isSystemInDarkTheme becomes true. The restart callback below receives these
                // resolved values.
                darkTheme = androidx.compose.foundation.DarkThemeKt.isSystemInDarkTheme(composerImpl, 0);
                contentDirty = dirty & -15;
                isSystemInDarkTheme = true;
            }
            composerImpl.endDefaults();
            // One flag picks both the palette and the scheme, so the two always come from the same
            // mode.
            AppColors colors = darkTheme ? darkColors : lightColors;
            ColorScheme colorScheme = darkTheme ? darkTypography : lightTypography;
            // Only shapes goes through a composition local. The chosen colors, scheme, content and
            // cleared flags travel inside the ChoiceComposableLambda, which composableLambda
            // registers under the current composer with a fixed key.
            CompositionLocalKt.CompositionLocalProvider(mediumFontFamily.provides(shapes),
                    (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, -1584807429, true,
                            new ChoiceComposableLambda(colors, colorScheme, content, contentDirty, 10)),
                    composerImpl, 48);
        }
        // endRestartGroup returns null when the group has nothing to restart. Otherwise the
        // callback reruns this method with the resolved darkTheme and isSystemInDarkTheme, the
        // same content and the original i.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new AppTheme$ProvideTheme$2(darkTheme, isSystemInDarkTheme, content, i));
        }
    }
}
