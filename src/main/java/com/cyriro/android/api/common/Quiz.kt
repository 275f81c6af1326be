package com.cyriro.android.api.common

import android.os.Parcel
import android.os.Parcelable
import app.exam.ExamMode
import appsettings.ShowAnswersMode
import appsettings.SubmitAnswersMode
import tracking.Platform

/**
 * A quiz the user takes: when it started, its mode, the answers given, the seconds spent, how often its
 * submission was tried again ([attempts]), and the ids the server knows it by (its Parse [pointer], or the
 * [quizGuid] of an imported quiz, else the [fallbackGuid] of its stored file), and the [questionSerials] it is taken with.
 * QuizCodec.createQuiz builds a new one: from the platform and app version, with its counts at zero, the mock exam
 * it takes, the question flagged first, its answer modes, the section it covers and whether it is taken again.
 */
data class Quiz(
    val objectId: String? = null,
    val startDate: ParseDate,
    val platform: Platform = Platform.ANDROID,
    val appVersion: String = "",
    val examMode: ExamMode,
    var correctCount: Int = 0,
    var incorrectCount: Int = 0,
    val timeSpent: Long = 0,
    val answers: List<Answer> = emptyList(),
    val mockExamPointer: ParsePointer? = null,
    var attempts: Int = 0,
    val pointer: ParsePointer? = null,
    val examVersion: ExamVersion? = null,
    val quizGuid: String? = null,
    val fallbackGuid: String? = null,
    val questionSerials: List<String> = emptyList(),
    val flagOffset: Int = 0,
    val showAnswersMode: ShowAnswersMode = ShowAnswersMode.AS_I_GO,
    val submitAnswersMode: SubmitAnswersMode = SubmitAnswersMode.AUTOMATIC,
    val sectionId: String? = null,
    val previousAttempt: Boolean = false,
) : Parcelable, java.io.Serializable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Quiz> {
            override fun createFromParcel(parcel: Parcel) = parcel.readSerializable() as Quiz

            override fun newArray(size: Int) = arrayOfNulls<Quiz>(size)
        }
    }
}
