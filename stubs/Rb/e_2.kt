// Stands in for kotlinx-coroutines-android's HandlerContext under its shrunk name: the main-thread dispatcher over
// its Handler (I), which hands on to the real one.
package Rb

import android.os.Handler
import kotlinx.coroutines.android.asCoroutineDispatcher

class e_2(@JvmField val I: Handler) {
    val dispatcher = I.asCoroutineDispatcher()
}
