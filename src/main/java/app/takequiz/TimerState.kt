/*
 * Holds a timer's displayed text with its text color and icon resource.
 */
package app.takequiz

data class TimerState(
    val text: String,
    val textColor: Int,
    val iconRes: Int
)
