/*
 * QuizResult wrapping a LevelUpProgress that may be null, compared by value.
 */
package app.takequiz

import com.cyriro.android.api.common.LevelUpProgress

data class SetLevelUpProgress(val progress: LevelUpProgress?) : QuizResult()
