// Stands in for a shrunk outline helper: appends a number and a closing text, and gives the whole text.
package text

object TextBuilders {
    @JvmStatic
    fun appendAndClose(builder: StringBuilder, value: Int, suffix: String): String = builder.append(value).append(suffix).toString()
}
