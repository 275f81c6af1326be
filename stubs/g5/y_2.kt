// Stands in for Glide's MultiModelLoaderFactory (shrunk name g5.y_2): b = build(modelClass, dataClass).
package g5

interface y_2 {
    fun <M, D> b(model: Class<M>, data: Class<D>): s_2<M, D>
}
