// Stands in for the Kotlin stdlib's text functions under their shrunk names: A0 = split.
package Ob

object k {
    @JvmStatic fun A0(text: CharSequence, delimiters: CharArray): List<String> = text.split(*delimiters)
}
