// Stands in for the Kotlin stdlib's collection functions under their shrunk names.
package ub

object m_2 {
    /** first */
    @JvmStatic fun M0(list: List<*>): Any? = list.first()

    /** filterNotNull */
    @JvmStatic fun K0(list: Iterable<*>): List<Any> = list.filterNotNull()

    /** plus(element) */
    @JvmStatic fun b1(collection: Collection<*>, element: Any?): List<Any?> = collection.plus(element)

    /** plus(elements) */
    @JvmStatic fun a1(collection: Collection<*>, elements: Iterable<*>): List<Any?> = collection.plus(elements)
}
