// Stands in for kotlinx.serialization's serializer lookup (not in this build): values are kept as they are, so
// the serializer of a type is the type itself.
package serialization

import kotlin.reflect.KType

object SerializerLookup {
    @JvmStatic
    fun serializerFor(module: Any?, type: KType): Any = type
}
