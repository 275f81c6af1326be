// Stands in for RxJava 3's Functions under shrunk names: the empty consumer and action, identity and equals.
package internals

import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.functions.ObjectHelper

object StreamDefaults {
    @JvmField val emptyConsumer = Functions.emptyConsumer<Any?>()
    @JvmField val emptyAction = Functions.EMPTY_ACTION
    @JvmField val noOpAction = Functions.identity<Any?>()
    @JvmField val defaultConsumer = ObjectHelper.equalsPredicate<Any?>()
}
