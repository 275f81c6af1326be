/*
 * Carries the take-quiz arguments in a Bundle as a Parcelable. writeToParcel writes the quiz, then
 * the review flag as an int, then the nullable title. After those come the three requests, each as
 * a presence int (0 absent, 1 present) followed by its own data when present. The CREATOR has to
 * read exactly this sequence, so adding a field means changing both sides together.
 */
package com.cyriro.android.takequiz

import android.os.Parcel
import android.os.Parcelable
import com.cyriro.android.api.common.Quiz
import com.cyriro.android.api.request.FetchLevelUpQuizQuestionsRequest
import com.cyriro.android.api.request.FetchMockExamQuestionsRequest
import com.cyriro.android.api.request.FetchQuizQuestionsRequest

/**
 * What the take-quiz screen opens with (under "Params"): the quiz, whether it is reviewed rather than taken, its
 * title, and the request its questions are fetched with (a quiz's, a mock exam's or a level-up quiz's).
 * Written in the order app.takequiz.TakeQuizParamsCreator reads.
 */
data class TakeQuizParams(
    val quiz: Quiz,
    val isReview: Boolean = false,
    val title: String? = null,
    val questions: FetchQuizQuestionsRequest? = null,
    val mockExamQuestions: FetchMockExamQuestionsRequest? = null,
    val levelUpQuestions: FetchLevelUpQuizQuestionsRequest? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        quiz.writeToParcel(dest, flags)
        dest.writeInt(if (isReview) 1 else 0)
        dest.writeString(title)
        // The order is fixed: quiz request, mock exam, level-up. For example, a params with only a
        // mock exam request writes 0, then 1 and its data, then 0.
        for (request in listOf(questions, mockExamQuestions, levelUpQuestions)) {
            if (request == null) dest.writeInt(0) else { dest.writeInt(1); request.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = app.takequiz.TakeQuizParamsCreator()
    }
}
