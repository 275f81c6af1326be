// Stands in for the shrunk RxJava 3 Functions helpers: the real io.reactivex.rxjava3.internal.functions.Functions values.
package cb

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.BiPredicate
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.functions.ObjectHelper

object b_2 {
    /** identity */
    @JvmField
    val a: Function<Any?, Any?> = Functions.identity()

    @JvmField
    val b: Runnable = Functions.EMPTY_RUNNABLE

    @JvmField
    val c: Action = Functions.EMPTY_ACTION

    /** emptyConsumer */
    @JvmField
    val d: Consumer<Any?> = Functions.emptyConsumer()

    /** equalsPredicate */
    @JvmField
    val g: BiPredicate<Any?, Any?> = ObjectHelper.equalsPredicate()
}
