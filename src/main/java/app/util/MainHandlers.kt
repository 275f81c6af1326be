/*
 * Builds a Handler on a given Looper whose messages are asynchronous, and at class load wraps one
 * for the main looper in e_2. From API 28 it calls Handler.createAsync reflectively. Below that it
 * looks up the three-argument constructor and passes true, falling back to a plain Handler if that
 * constructor is missing.
 */
package app.util

import Rb.e_2
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * Creates the main-thread dispatcher from an asynchronous [Handler]; the handler is built
 * reflectively where possible and falls back to a plain [Handler] otherwise.
 */
abstract class MainHandlers {
    companion object {
        const val ZERO = 0

        /**
         * Built once when the companion initializes; any Throwable from reflection or from e_2 is
         * swallowed and leaves this null.
         */
        private val Handler2: e_2? = try {
            e_2(createMainHandler(Looper.getMainLooper()))
        } catch (e: Throwable) {
            null
        }

        @JvmStatic
        fun createMainHandler(mainLooper: Looper): Handler {
            if (Build.VERSION.SDK_INT >= 28) {
                val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                // createAsync is static, so invoke gets a null receiver.
                return method.invoke(null, mainLooper) as Handler
            }

            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                // Only a missing constructor is caught; other reflection errors reach the caller.
                return Handler(mainLooper)
            }
            // The callback is null and true asks for asynchronous messages.
            return constructor.newInstance(mainLooper, null, true)
        }

        @Volatile
        private var choreographer: Choreographer? = null
            private set
    }
}
