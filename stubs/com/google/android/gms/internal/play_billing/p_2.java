// Stand-in for Play Billing's internal logging/result helper (shrunk name p_2, com.android.billingclient:billing):
// reads a billing response code from a result intent and logs warnings.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.util.Log;

public final class p_2 {
    /** The billing response code. */
    public final int b;

    private p_2(int responseCode) {
        this.b = responseCode;
    }

    /** The response code an intent carries; with no intent, ERROR (6). */
    public static p_2 b(Intent intent, String tag) {
        if (intent == null) {
            e(tag, "Got null intent!");
            return new p_2(6);
        }
        return new p_2(intent.getIntExtra("RESPONSE_CODE", 6));
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }
}
