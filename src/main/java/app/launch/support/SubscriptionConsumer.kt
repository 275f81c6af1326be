package app.launch.support

import io.reactivex.rxjava3.functions.Function

/**
 * Checks the type of its input and returns Unit. The expected type is captured in [kind]:
 *  - kind 0: an array          — ARRAY_CHECKER
 *  - kind 1: a Subscription    — SUBSCRIPTION_CHECKER
 */
class SubscriptionConsumer(val kind: Int) : Function<Any?, Any?> {

    override fun apply(p1: Any?): Any? {
        when (kind) {
            // The cast is the whole check: a null or wrongly typed input throws.
            0 -> p1 as Array<*>
            else -> p1 as com.cyriro.android.api.common.Subscription
        }
        // Unit is returned for every accepted input, so only a throw signals a failed check.
        return Unit
    }

    companion object {
        @JvmField
        val ARRAY_CHECKER: SubscriptionConsumer = SubscriptionConsumer(0)

        @JvmField
        val SUBSCRIPTION_CHECKER: SubscriptionConsumer = SubscriptionConsumer(1)
    }
}
