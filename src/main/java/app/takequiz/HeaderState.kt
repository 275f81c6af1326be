/*
 * Header values: an Int for page indicator visibility, plus nullable review-toolbar and timer
 * states.
 */
package app.takequiz

data class HeaderState(
  val pageIndicatorVisibility: Int,
  val reviewModeToolbarState: ReviewModeToolbarState?,
  val timerState: TimerState?
)
