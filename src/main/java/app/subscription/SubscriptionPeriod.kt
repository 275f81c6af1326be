/*
 * Names the three lengths a subscription can run for: monthly, quarterly, yearly.
 */
package app.subscription

enum class SubscriptionPeriod { Monthly, Quarterly, Yearly }
