// Stands in for Compose ui's Modifier (m_2: g is then) and its zIndex element (o_2: T the index), under their shrunk
// names (app.util.SwitchLambda kinds 8 and 14).
package i0

open class m_2(val elements: List<Any?> = emptyList()) {
    fun g(other: m_2) = m_2(elements + other.elements)
}

/**
 * Its element list is empty, so chaining through g drops it, unlike Compose's zIndex modifier.
 */
class o_2(val T: Float) : m_2()
