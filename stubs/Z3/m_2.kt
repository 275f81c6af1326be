// Stands in for a shrunk holder of a flow ([L]).
package Z3

interface m_2 {
    val L: kotlinx.coroutines.flow.Flow<Any?>
}
