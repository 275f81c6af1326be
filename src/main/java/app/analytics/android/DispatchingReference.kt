/*
 * Puts several callbacks behind one invokable reference and picks the behaviour from caseId, which
 * is fixed when the reference is built. Each call casts both the incoming value and the stored
 * receiver to the types its case expects, so a mismatched pair fails with ClassCastException.
 * Cases 0 and 1 pass an AndroidDestination with an event or a state to c_2. Case 3 applies a state
 * to an EventPipeline. Every other id forwards a Message to a Handler2.
 */
package app.analytics.android

import app.analytics.AnalyticsState
import app.analytics.SettingsPlugin
import app.analytics.TrackEvent
import app.analytics.pipeline.EventPipeline
import app.coroutines.runtime.SuspendCallable
import app.functions.ArgsInvoker
import app.functions.Handler2
import app.json.JsonUtils
import app.messages.Message
import com.segment.analytics.kotlin.core.c_2
import kotlin.jvm.internal.i_2

/**
 * Every argument except caseId goes to the superclass unchanged, and caseId is read only by
 * invoke.
 */
class DispatchingReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseId: Int,
) : i_2(arity, flags, owner, receiver, name, signature),
    ArgsInvoker,
    SuspendCallable {
    /**
     * The result of c_2 is returned for cases 0 and 1, and every other case returns Unit.
     */
    override suspend fun invoke(value: Any?): Any? =
        when (caseId) {
            0 -> {
                val trackEvent = value as TrackEvent
                c_2.b(
                    receiver as AndroidDestination,
                    trackEvent,
                )
            }

            1 -> {
                val analyticsState = value as AnalyticsState
                c_2.a(
                    receiver as AndroidDestination,
                    analyticsState,
                )
            }

            2 -> {
                val analyticsState2 = value as AnalyticsState
                val settings = analyticsState2.settings
                // A null settings object, or a missing sampleRate entry, skips the read and the
                // case still returns Unit.
                if (settings != null) {
                    val jsonElement = settings.e["sampleRate"] as kotlinx.serialization.json.b_2?
                    if (jsonElement != null) {
                        // Lê a taxa de amostragem; o valor lido não é guardado.
                        JsonUtils
                            .asPrimitive(jsonElement)
                            .f()
                            .toDouble()
                        val plugin = SettingsPlugin.instance
                    }
                }
                Unit
            }

            3 -> {
                val analyticsState3 = value as AnalyticsState
                EventPipeline.applyState(
                    receiver as EventPipeline,
                    analyticsState3,
                )
                Unit
            }

            // Cases 4 and 5 and the else branch have the same body, so any caseId outside 0 to 3
            // sends the value to the receiver as a Message.
            4 -> {
                val message = value as Message
                (receiver as Handler2).invoke(message)
                Unit
            }

            5 -> {
                val message2 = value as Message
                (receiver as Handler2).invoke(message2)
                Unit
            }

            else -> {
                val message3 = value as Message
                (receiver as Handler2).invoke(message3)
                Unit
            }
        }
}
