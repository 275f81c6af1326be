// The string concatenation outline under the name the question row uses.
package strings

object TextJoin {
    @JvmStatic
    fun concat(builder: StringBuilder, first: String?, second: String?): String = builder.append(first).append(second).toString()
}
