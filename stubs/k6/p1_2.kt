// Stands in for androidx.core's font request callback (shrunk name k6.p1_2).
package k6

open class p1_2
