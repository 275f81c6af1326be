// kotlinx.coroutines' BufferOverflow under its shrunk name.
package Sb

enum class a_2 { SUSPEND, DROP_OLDEST, DROP_LATEST }
