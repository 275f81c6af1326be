/*
 * Immutable data the stats tab header is rendered from: exam name and date, the date circle, the
 * correct-answer count, a gauge with bar and dot positions and colors, and study and community
 * scores.
 */
package app.stats

import com.cyriro.android.util.AccessibleText

data class StatsTabHeaderViewState(
  val backgroundColorRes: Int,
  val blobTintColorRes: Int,
  val examNameText: String?,
  val examDateText: String?,
  val examDateCircleVisibility: Int,
  val examDateCircleWidthRes: Int,
  val examDateTextColorRes: Int,
  val correctAnsweredCountText: AccessibleText,
  val gaugeBarPercentage: Float,
  val gaugeDotPercentage: Float,
  val gaugeBarStartColorRes: Int,
  val gaugeBarEndColorRes: Int,
  val gaugeDotColorRes: Int,
  val gaugeDotBorderColorRes: Int,
  val averageStudyScoreText: String,
  val communityScoreText: AccessibleText
)
