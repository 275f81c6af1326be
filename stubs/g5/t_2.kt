// Stands in for Glide's ModelLoaderFactory (shrunk name g5.t_2): builds a loader from the multi-loader factory.
package g5

interface t_2<M, D> {
    fun m(factory: y_2): s_2<M, D>
}
