// Stands in for shrunk names in the app's copy of constraintlayout-compose and runtime-rxjava3 (app.util.SwitchLambda
// kinds 11, 17): an anchor holder (h_2), a one-argument callback as an Rx Consumer (o_2) and a dimension kind (s_2).
package app.layout.scope

class h_2(val b: d1.g_2.Anchor)

class o_2(@Suppress("UNUSED_PARAMETER") kind: Int, private val callback: (Any?) -> Unit) :
    io.reactivex.rxjava3.functions.Consumer<Any?> {
    override fun accept(item: Any?) = callback(item)
}

class s_2 {
    companion object {
        /** fillToConstraints */
        @JvmField
        val G = "fillToConstraints"
    }
}
