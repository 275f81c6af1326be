/*
 * Holds one String and, on invoke, applies it in the way [kind] selects. Most kinds write it into
 * a SemanticsPropertyReceiver as a state description, content description, test tag, pane title or
 * error, some after TextNormalizer.normalize. Kinds 14, 22 and 23 are predicates comparing
 * something from the argument with the text, and kind 25 adds properties to an analytics event.
 * The argument type is fixed by kind, so a mismatched argument throws ClassCastException.
 * ToggleRowContent builds kinds 0 and 1 and remembers each instance keyed on its text.
 */
package app.ui.semantics

import tb.KeyValue
import json.JsonFormat
import org.json.JSONObject
import serialization.SerializerLookup
import textutil.TextNormalizer
import util.AnalyticsExtensions
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription

// One class for several single-argument lambdas; [kind] selects the body.
internal class SemanticsAction(
    private val text: String,
    private val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Receiver kinds return Unit, kinds 14, 22 and 23 return a Boolean, and kind 25 returns the
     * event it was given or null.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kinds 0, 9 and 24 are identical and set only the state description to the raw text.
            0 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.stateDescription = text
                return Unit
            }

            // Kinds 1, 7, 11, 12, 13 and 18 set the content description to the raw text and
            // nothing else.
            1 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = text
                return Unit
            }

            // Kinds 2, 4, 5, 6, 8 and 10 share this body: the content description is the
            // normalized form of the text, not the raw text.
            2 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = TextNormalizer.normalize(text)
                return Unit
            }

            3 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // Writes through the key directly instead of a property setter.
                receiver[SemanticsProperties.TestTag] = text
                return Unit
            }

            4 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = TextNormalizer.normalize(text)
                return Unit
            }

            5 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = TextNormalizer.normalize(text)
                return Unit
            }

            6 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = TextNormalizer.normalize(text)
                return Unit
            }

            7 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = text
                return Unit
            }

            8 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = TextNormalizer.normalize(text)
                return Unit
            }

            9 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.stateDescription = text
                return Unit
            }

            10 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = TextNormalizer.normalize(text)
                return Unit
            }

            11 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = text
                return Unit
            }

            12 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = text
                return Unit
            }

            13 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = text
                return Unit
            }

            // Kind 14 works as a predicate over a JSONObject: it is true only when the result of
            // c_2.I for obj and "taskPersistedId" equals the text under ==, so a null result is
            // always false.
            14 -> {
                val obj = p1 as JSONObject
                return com.bumptech.glide.c_2.I(obj, "taskPersistedId") == text
            }

            15 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = text
                // Role 5 (Image) is set after the description. Kinds 15, 19, 21 and every unlisted kind
                // share this body.
                receiver.role = Role.Image
                return Unit
            }

            // Kind 16 writes the Error key on the receiver cast to SemanticsConfiguration, so a
            // receiver of any other implementation throws ClassCastException here.
            16 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val key = SemanticsProperties.Error
                (receiver as SemanticsConfiguration).set(key, text)
                return Unit
            }

            17 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // Kinds 17 and 20 are identical and write [text] through the PaneTitle key.
                receiver[SemanticsProperties.PaneTitle] = text
                return Unit
            }

            18 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = text
                return Unit
            }

            19 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = text
                receiver.role = Role.Image
                return Unit
            }

            20 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver[SemanticsProperties.PaneTitle] = text
                return Unit
            }

            21 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = text
                receiver.role = Role.Image
                return Unit
            }

            // Kind 22 is plain String equality with the text; a null argument fails the non-null
            // cast and throws rather than returning false.
            22 -> {
                val str = p1 as String
                return str == text
            }

            // Kind 23 matches a KeyValue whose key equals the text.
            23 -> {
                val kv = p1 as KeyValue
                return kv.key == text
            }

            24 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.stateDescription = text
                return Unit
            }

            // Kind 25 accepts a nullable event; on null nothing is written and null is returned,
            // otherwise "token" is set to the text and then "type" to "android", each with a
            // String serializer looked up from the default JsonFormat module, and the same event
            // object is returned.
            25 -> {
                var event = p1 as com.segment.analytics.kotlin.core.a_2?
                if (event != null) {
                    AnalyticsExtensions.putValue(
                        event,
                        "token",
                        text,
                        SerializerLookup.serializerFor(JsonFormat.defaultInstance.module, kotlin.jvm.internal.Reflection.typeOf(String::class.java))
                    )
                }
                if (event != null) {
                    AnalyticsExtensions.putValue(
                        event,
                        "type",
                        "android",
                        SerializerLookup.serializerFor(JsonFormat.defaultInstance.module, kotlin.jvm.internal.Reflection.typeOf(String::class.java))
                    )
                } else {
                    event = null
                }
                return event
            }

            else -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = text
                receiver.role = Role.Image
                return Unit
            }
        }
    }
}
