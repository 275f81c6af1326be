// Stands in for Glide's ModelLoader (shrunk name g5.s_2).
package g5

interface s_2<M, D>
