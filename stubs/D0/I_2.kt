// Stands in for Compose ui's ContentDrawScope under its shrunk name: [a] is drawContent.
package D0

interface I_2 {
    fun a()
}
