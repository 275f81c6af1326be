// Stands in for the shrunk pointer-interop state holder of Compose ui: [H] is the dispatch state it was last set to.
package B2

class b_2 {
    var H = 0
}
