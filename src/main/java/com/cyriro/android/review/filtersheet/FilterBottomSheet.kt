/*
 * Declares the review filter sheet's parts: a repository that streams questions for a list of
 * subjects, a view model with a replaceable FilterSheetState, and a fragment with a nullable
 * callback for the applied subjects.
 */
package com.cyriro.android.review.filtersheet

import com.cyriro.android.api.common.Subject
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import filter.FilterSheetState
import io.reactivex.rxjava3.core.Observable

/** Loads the questions of the given subjects. */
interface QuestionRepository {
    fun observeQuestions(subjects: List<Subject>): Observable<List<*>>
}

/** The review filter sheet's view model. */
class FilterBottomSheetViewModel(val questionRepository: QuestionRepository, var state: FilterSheetState) {
    /**
     * Returns the state typed as Any, so callers must cast it.
     */
    fun currentState(): Any = state
}

/** The review filter sheet: [onSubjectsSelected] gets the subjects the user applied. */
class FilterBottomSheetFragment : BottomSheetDialogFragment() {
    var onSubjectsSelected: ((List<Subject>) -> Unit)? = null
}
