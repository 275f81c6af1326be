// Stands in for the shrunk Compose runtime mutable int state: a holder of one Int.
package y

class C0_2(var value: Int)
