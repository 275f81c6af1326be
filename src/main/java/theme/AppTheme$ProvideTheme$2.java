/*
 * Holds the restart lambda Compose keeps for AppTheme.ProvideTheme. It captures the call's
 * arguments and, when the scope recomposes, calls ProvideTheme again with them.
 */
package theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** AppTheme.ProvideTheme's restart: composes the theme again with the arguments it was given. */
final class AppTheme$ProvideTheme$2 implements Function2<Composer, Integer, Unit> {
    /**
     * These fields are set once in the constructor, so every restart composes with the arguments
     * of the first call.
     */
    private final boolean darkTheme;
    private final boolean isSystemInDarkTheme;
    private final ComposableLambda content;
    private final int changed;

    AppTheme$ProvideTheme$2(boolean darkTheme, boolean isSystemInDarkTheme, ComposableLambda content, int changed) {
        this.darkTheme = darkTheme;
        this.isSystemInDarkTheme = isSystemInDarkTheme;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // The Integer the runtime passes is not used; the flags captured at the first call are
        // passed on instead.
        AppTheme.ProvideTheme(darkTheme, isSystemInDarkTheme, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
