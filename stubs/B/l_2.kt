// Stands in for a shrunk library holder that the loading bar remembers as its offset: a position, not read.
package B

class l_2 {
    var offset = 0f
}
