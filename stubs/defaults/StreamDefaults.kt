// Stands in for RxJava 3's Functions under shrunk names: identity and the equals predicate.
package defaults

import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.functions.ObjectHelper

object StreamDefaults {
    @JvmField val defaultHandler = Functions.identity<Any?>()
    @JvmField val defaultAction = ObjectHelper.equalsPredicate<Any?>()
}
