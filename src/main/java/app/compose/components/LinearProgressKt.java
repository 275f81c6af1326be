package app.compose.components;

import B.l_2;

import V.Q;
import V.Q0_2;
import V.j0_2;
import V.k;
import V.p_2;

import i0.j;
import i0.m_2;

import o0.s_2;

import app.dispatch4.r_2;

import theme.AppColors;
import theme.Theme;

import x.d_2;
import x.g_2;

public abstract class LinearProgressKt {
    public static final float loaderPadding = 14;
    public static final float strokeWidth = 1.5f;

    // Draws a bar whose color follows the flags and whose inset animates while loading.
    public static final void LoadingBar(boolean isLoading, boolean waitingForJobs, m_2 modifiers, boolean resetOffset, long staticColor, l_2 offset, V.l_2 $composer, int $changed) {
        l_2 offset2;
        boolean resetOffset2;
        p_2 $composer2 = (p_2) $composer;
        $composer2.V(266591225);
        int $changed2;
        if (($changed & 0xe) == 0) {
            $changed2 = ($composer2.h(isLoading) ? 4 : 2) | $changed;
        } else {
            $changed2 = $changed;
        }
        if (($changed & 0x70) == 0) {
            $changed2 |= $composer2.h(waitingForJobs) ? 32 : 16;
        }
        if (($changed & 0x380) == 0) {
            $changed2 |= $composer2.i(null) ? 256 : 128;
        }
        if (($changed & 0x1c00) == 0) {
            $changed2 |= $composer2.g(modifiers) ? 2048 : 1024;
        }
        $changed2 |= 0x6000;
        if (($changed & 0x70000) == 0) {
            $changed2 |= $composer2.f(staticColor) ? 131072 : 65536;
        }
        $changed2 |= 0x180000;
        // Each argument uses a 3-bit group in $changed. The body is skipped only when every group
        // under the mask reads "same" (0x92492 = 599186) and the composer allows skipping. The
        // previous offset and reset flag are then carried into the restart.
        if (($changed2 & 0x2DB6DB) == 599186 && $composer2.B()) {
            $composer2.P();
            offset2 = offset;
            resetOffset2 = resetOffset;
        } else {
            $composer2.R();
            Q empty = k.a;
            // When defaults apply (bit 0 clear, or the composer says so), resetOffset is always
            // true. The offset is created once, stored in the composer slot, and reused
            // afterwards.
            if (($changed & 1) == 0 || $composer2.A()) {
                $composer2.U(-492369756);
                Object value$iv = $composer2.K();
                if (value$iv == empty) {
                    value$iv = r_2.h($composer2);
                }
                $composer2.t(false);
                offset2 = (l_2) value$iv;
                resetOffset2 = true;
            } else {
                $composer2.P();
                offset2 = offset;
                resetOffset2 = resetOffset;
            }
            $composer2.u();
            // The inset animates to 0 when idle and to 14 / 2 = 7 while loading or waiting.
            Q0_2 progressAnimation = g_2.a(!isLoading && !waitingForJobs ? 0 : loaderPadding / 2, d_2.s(100, 0, null, 6), $composer2);
            long color;
            // With resetOffset, waiting or loading uses staticColor. Every other case uses the
            // theme's progressColor. Each branch must keep its start and end group calls paired.
            if (resetOffset2 && waitingForJobs) {
                $composer2.U(990423655);
                $composer2.t(false);
                color = staticColor;
            } else if (resetOffset2 && isLoading) {
                $composer2.U(990423700);
                $composer2.t(false);
                color = staticColor;
            } else if (resetOffset2 && !isLoading) {
                $composer2.U(990423768);
                $composer2.U(296610741);
                AppColors colors = (AppColors) $composer2.m(Theme.localColors);
                $composer2.t(false);
                color = colors.progressColor;
                $composer2.t(false);
            } else if (!resetOffset2 && isLoading) {
                $composer2.U(990423845);
                $composer2.U(296610741);
                AppColors colors = (AppColors) $composer2.m(Theme.localColors);
                $composer2.t(false);
                color = colors.progressColor;
                $composer2.t(false);
            } else {
                $composer2.U(990423905);
                $composer2.U(296610741);
                AppColors colors = (AppColors) $composer2.m(Theme.localColors);
                $composer2.t(false);
                color = colors.progressColor;
                $composer2.t(false);
            }
            $composer2.U(990423971);
            j companion = j.G;
            $composer2.t(false);
            m_2 barModifier = androidx.compose.foundation.layout.d_2.g(androidx.compose.foundation.layout.d_2.o(modifiers.g(companion).g(companion),
                    i0.a_2.K, 2), 20);
            s_2 colorValue = new s_2(color);
            $composer2.U(511388516);
            // The drawer is rebuilt only when the color or animation state changes; otherwise the
            // stored one is reused.
            boolean invalid$iv = $composer2.g(colorValue) | $composer2.g(progressAnimation);
            Object drawer$iv = $composer2.K();
            if (invalid$iv || drawer$iv == empty) {
                drawer$iv = new LoadingBarDrawer(color, progressAnimation, 0);
                $composer2.g0(drawer$iv);
            }
            $composer2.t(false);
            a.a_2.b(barModifier, (Gb.c_2) drawer$iv, $composer2, 0);
        }
        // The restart captures the resolved reset flag and offset, not the raw arguments.
        j0_2 scopeUpdate = $composer2.v();
        if (scopeUpdate != null) {
            scopeUpdate.d = new LoadingBarRestart(isLoading, waitingForJobs, modifiers, resetOffset2, staticColor, offset2, $changed);
        }
    }
}
