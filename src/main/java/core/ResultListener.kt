/*
 * The keys are compile-time constants, so every use inlines the string.
 */
package core

/** Keys of the app's feature toggles. */
object ResultListener {
    const val REFERRAL_PROMPT = "referral_prompt"
}
