// Stands in for the shrunk RxJava 3 TrampolineScheduler.TrampolineWorker (package-private in RxJava): only the queue the tree removes from.
package lb

import java.util.concurrent.ConcurrentLinkedQueue

class u_2 {
    /** queue */
    @JvmField
    val G: MutableCollection<t_2> = ConcurrentLinkedQueue()
}
