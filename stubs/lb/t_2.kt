// Stands in for the shrunk RxJava 3 TrampolineScheduler.TimedRunnable (package-private in RxJava): only the disposed flag the tree sets.
package lb

class t_2 {
    /** disposed */
    @JvmField
    var J: Boolean = false
}
