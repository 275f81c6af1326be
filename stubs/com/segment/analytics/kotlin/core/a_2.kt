// Stands in for the Segment SDK's event base (not in this build): the context values put into an event.
package com.segment.analytics.kotlin.core

open class a_2 {
    val context = LinkedHashMap<String, Any?>()

    /** The event's type name. */
    fun h() = javaClass.simpleName
}
