// Stands in for Sentry's JsonReflectionObjectSerializer under a moved name: serialize = an object's fields as a
// map, up to [maxDepth].
package serialization

import io.sentry.ILogger

/**
 * maxDepth and the logger go unused and each field becomes its toString, whereas Sentry's
 * serializer turns nested values into maps and lists down to that depth.
 */
class ReflectionSerializer(val maxDepth: Int) {
    fun serialize(logger: ILogger, value: Any): Any? =
        value.javaClass.declaredFields.filterNot { java.lang.reflect.Modifier.isStatic(it.modifiers) }
            .associate { it.isAccessible = true; it.name to it.get(value)?.toString() }
}
