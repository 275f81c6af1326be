// Stands in for the shrunk merged lambdas of Firebase Sessions' event sender (a_2 the transformer, d_2 the callback).
package B2

class a_2(val kind: Int, val target: Any?)

class d_2(val kind: Int)
