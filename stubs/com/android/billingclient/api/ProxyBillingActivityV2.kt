// Stand-in for Play Billing's ProxyBillingActivityV2 (com.android.billingclient:billing): the activity that
// hands a billing flow's result back through its result receiver (shrunk field name J).
package com.android.billingclient.api

import android.os.ResultReceiver
import androidx.activity.ComponentActivity

open class ProxyBillingActivityV2 : ComponentActivity() {
    @JvmField
    var J: ResultReceiver? = null
}
