/*
 * Builds the app's fixed text styles once, when the class is first loaded, all on a single font
 * family made from one font resource. Each style is a ComposeValues.textStyle call that differs in
 * its T3.f_2 arguments, its FontWeight, an optional fourth argument and a trailing integer.
 * AppTheme copies titleMedium, bodySmall, bodyMedium and captionSmall into its own typography. The
 * Material Typography kept here is assembled only from displayLarge and one local style.
 */
package theme;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.material3.Typography;
import com.cyriro.android.R;

/**
 * Every field is final and assigned only in the static block, so each keeps the single instance
 * built there.
 */
public abstract class AppTypography {
    public static final TextStyle displayLarge;
    public static final TextStyle displayMedium;
    public static final TextStyle displaySmall;
    public static final TextStyle headlineLarge;
    public static final TextStyle headlineMedium;
    public static final TextStyle headlineSmall;
    public static final TextStyle titleLarge;
    public static final TextStyle titleMedium;
    public static final TextStyle titleSmall;
    public static final TextStyle bodyLarge;
    public static final TextStyle bodyMedium;
    public static final TextStyle bodySmall;
    public static final TextStyle labelLarge;
    public static final TextStyle labelMedium;
    public static final TextStyle labelSmall;
    public static final TextStyle captionLarge;
    public static final TextStyle captionMedium;
    public static final TextStyle captionSmall;
    public static final TextStyle overlineLarge;
    public static final TextStyle overlineSmall;
    public static final Typography typography;

    static {
        // interFont is the only family kept, and every style below uses it. The ten families built
        // from raw resource ids are created and then dropped.
        FontFamily interFont = FontFamilyKt.FontFamily(T3.f_2.c(R.font.inter_regular));
        FontFamilyKt.FontFamily(T3.f_2.c(2131296263));
        FontFamilyKt.FontFamily(T3.f_2.c(2131296269));
        FontFamilyKt.FontFamily(T3.f_2.c(2131296265));
        FontFamilyKt.FontFamily(T3.f_2.c(2131296266));
        FontFamilyKt.FontFamily(T3.f_2.c(2131296267));
        FontFamilyKt.FontFamily(T3.f_2.c(2131296268));
        FontFamilyKt.FontFamily(T3.f_2.c(2131296270));
        FontFamilyKt.FontFamily(T3.f_2.c(2131296271));
        FontFamilyKt.FontFamily(T3.f_2.c(2131296272));
        FontFamilyKt.FontFamily(T3.f_2.c(2131296273));

        // Weights across the styles range from 400 to 700. displayLarge is also the first argument
        // of the Material Typography assembled at the end of the block.
        displayLarge = ComposeValues.textStyle(0L, T3.f_2.J(15), new FontWeight(700), null, interFont,
                T3.f_2.Z(0.0f, 4294967296L), T3.f_2.Z(20.0f, 4294967296L), 16645977);
        displayMedium = ComposeValues.textStyle(0L, T3.f_2.J(11), new FontWeight(700), null, interFont,
                T3.f_2.Z(1.0f, 4294967296L), T3.f_2.Z(22.0f, 4294967296L), 16645977);
        displaySmall = ComposeValues.textStyle(0L, T3.f_2.I(11.5), new FontWeight(500), null, interFont,
                T3.f_2.Z(0.22f, 4294967296L), T3.f_2.Z(16.0f, 4294967296L), 16645977);
        headlineLarge = ComposeValues.textStyle(0L, T3.f_2.J(12), new FontWeight(500), null, interFont,
                T3.f_2.Z(0.26f, 4294967296L), T3.f_2.Z(16.0f, 4294967296L), 16645977);
        headlineMedium = ComposeValues.textStyle(0L, T3.f_2.J(15), new FontWeight(600), null, interFont,
                T3.f_2.Z(0.0f, 4294967296L), T3.f_2.Z(20.0f, 4294967296L), 16645977);
        headlineSmall = ComposeValues.textStyle(0L, T3.f_2.J(16), new FontWeight(700), null, interFont,
                T3.f_2.Z(0.0f, 4294967296L), T3.f_2.Z(22.0f, 4294967296L), 16645977);
        titleLarge = ComposeValues.textStyle(0L, T3.f_2.J(13), new FontWeight(500), null, interFont,
                T3.f_2.Z(0.0f, 4294967296L), T3.f_2.Z(16.0f, 4294967296L), 16645977);
        titleMedium = ComposeValues.textStyle(0L, T3.f_2.I(13.5), new FontWeight(500), null, interFont,
                T3.f_2.Z(0.0f, 4294967296L), T3.f_2.Z(14.0f, 4294967296L), 16645977);
        titleSmall = ComposeValues.textStyle(0L, T3.f_2.J(14), new FontWeight(500), null, interFont,
                T3.f_2.Z(0.0f, 4294967296L), T3.f_2.Z(19.0f, 4294967296L), 16645977);
        bodyLarge = ComposeValues.textStyle(0L, T3.f_2.J(15), new FontWeight(500), null, interFont,
                T3.f_2.Z(0.0f, 4294967296L), T3.f_2.Z(22.0f, 4294967296L), 16645977);
        bodyMedium = ComposeValues.textStyle(0L, T3.f_2.J(17), new FontWeight(500), null, interFont,
                T3.f_2.Z(0.0f, 4294967296L), T3.f_2.Z(25.0f, 4294967296L), 16645977);
        bodySmall = ComposeValues.textStyle(0L, T3.f_2.J(16), new FontWeight(500), null, interFont,
                T3.f_2.Z(-0.1f, 4294967296L), T3.f_2.Z(22.0f, 4294967296L), 16645977);
        labelLarge = ComposeValues.textStyle(0L, T3.f_2.J(26), new FontWeight(600), null, interFont,
                T3.f_2.Z(0.3f, 4294967296L), T3.f_2.Z(32.0f, 4294967296L), 16645977);
        labelMedium = ComposeValues.textStyle(0L, T3.f_2.J(14), new FontWeight(400), null, interFont,
                T3.f_2.Z(0.2f, 4294967296L), T3.f_2.Z(19.0f, 4294967296L), 16645977);
        labelSmall = ComposeValues.textStyle(0L, T3.f_2.J(16), new FontWeight(400), null, interFont,
                T3.f_2.Z(-0.1f, 4294967296L), T3.f_2.Z(24.0f, 4294967296L), 16645977);
        captionLarge = ComposeValues.textStyle(0L, T3.f_2.J(15), new FontWeight(600), null, interFont,
                T3.f_2.Z(-0.1f, 4294967296L), T3.f_2.Z(22.0f, 4294967296L), 16645977);
        // captionMedium, captionSmall and overlineLarge are the only styles with a non-null fourth
        // argument (1, 0 and 0). Each of them ends with 16645969, where the null-argument styles
        // above end with 16645977.
        captionMedium = ComposeValues.textStyle(0L, T3.f_2.J(15), new FontWeight(400), 1, interFont,
                T3.f_2.Z(-0.1f, 4294967296L), T3.f_2.Z(22.0f, 4294967296L), 16645969);
        captionSmall = ComposeValues.textStyle(0L, T3.f_2.I(15.5), new FontWeight(600), 0, interFont,
                T3.f_2.Z(0.0f, 4294967296L), T3.f_2.Z(24.0f, 4294967296L), 16645969);
        overlineLarge = ComposeValues.textStyle(0L, T3.f_2.J(16), new FontWeight(700), 0, interFont,
                T3.f_2.Z(-0.1f, 4294967296L), T3.f_2.Z(22.0f, 4294967296L), 16645969);
        // Kept in a local rather than a field, so it is reachable only through typography. It has
        // the same arguments as overlineSmall (0L in the sixth position and 16646105 last), but
        // the two are separate objects.
        TextStyle bodyMediumStyle = ComposeValues.textStyle(0L, T3.f_2.I(16.5), new FontWeight(400), null, interFont,
                0L, T3.f_2.Z(23.0f, 4294967296L), 16646105);
        overlineSmall = ComposeValues.textStyle(0L, T3.f_2.J(16), new FontWeight(500), null, interFont,
                0L, T3.f_2.Z(23.0f, 4294967296L), 16646105);
        // Only displayLarge and bodyMediumStyle feed the Material Typography. The other fields are
        // read directly by their users, such as AppTheme.typography.
        typography = ComposeValues.typography(displayLarge, bodyMediumStyle);
    }
}
