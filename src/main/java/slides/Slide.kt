package slides

/** An onboarding slide: its image and caption. */
data class Slide(val drawableRes: Int, val stringRes: Int)
