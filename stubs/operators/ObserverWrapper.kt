// Stands in for RxJava 3's DistinctUntilChangedObserver under shrunk names (the tree's other name for it is jb.l_2).
package operators

typealias DelegatingObserver<T, K> = jb.l_2<T, K>
typealias ObserverWrapper<T, K> = jb.l_2<T, K>
