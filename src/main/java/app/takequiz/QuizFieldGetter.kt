/*
 * Lambdas that each pull one part out of a TakeQuizViewState, or the answers out of a Quiz, for
 * passing where a state-to-field function is needed.
 */
package app.takequiz

import com.cyriro.android.api.common.Quiz

// region Static fields
internal val headerStateSelector = { it: TakeQuizViewState -> it.headerState }
internal val footerStateSelector = { it: TakeQuizViewState -> it.footerState }
internal val questionGridSheetViewStateSelector = { it: TakeQuizViewState -> it.questionGridSheetViewState }
internal val quizAnswersSelector = { it: Quiz -> it.answers }
// endregion
