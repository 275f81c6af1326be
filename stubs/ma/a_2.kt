// Stands in for an SDK's settings under their shrunk name (app.util.SwitchLambda kind 20): the values its
// configuration copies.
package ma

class a_2 {
    var b: Any? = null
    var c: Any? = null
    var d: Any? = null
    var f: Any? = null
    var j: Any? = null
    var k_2: Any? = null
}
