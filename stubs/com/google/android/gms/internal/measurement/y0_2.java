// Stands in for a shrunk static host whose y only reads its argument (a cast the shrinker kept).
package com.google.android.gms.internal.measurement;

public final class y0_2 {
    public static void y(Object value) {
    }
}
