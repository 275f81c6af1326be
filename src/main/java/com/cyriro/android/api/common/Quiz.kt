/*
 * Holds one quiz's whole state, where only the var fields (counts, answers, attempts, revealed
 * serials, completion time) change after creation. Answering runs through setChoiceSelected, which
 * rebuilds answers, and revealAnswer, which grows revealedSerials. currentLevel counts correct
 * answers whose question was revealed, capped at 5, so 7 such answers give 5. isComplete is false
 * when there are no serials, and it needs one answer per serial, even an answer with no choices
 * left. isTimeUp multiplies by 60L, so a 30-minute limit ends at 1800 seconds of timeSpent.
 */
package com.cyriro.android.api.common

import android.os.Parcel
import android.os.Parcelable
import app.exam.ExamMode
import appsettings.ShowAnswersMode
import appsettings.SubmitAnswersMode
import tracking.Platform
import java.time.LocalDateTime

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
    var answers: List<Answer> = emptyList(),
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
    val currentQuestionIndex: Int = 0,
    var revealedSerials: List<String> = emptyList(),
    var completedAt: LocalDateTime? = null,
    val showMidpointPrompt: Boolean = false,
    val midpointPromptShown: Boolean = false,
    val isDismissed: Boolean = false,
    val timeLimitMinutes: Int = 0,
    val warningMinutes: Int = 0,
    val showsOvertime: Boolean = false,
    val levelUpProgress: LevelUpProgress? = null,
) : Parcelable, java.io.Serializable {
    override fun describeContents() = 0

    /** The questions with an answer. */
    fun answeredCount() = answers.size

    /** Whether every question of the quiz has an answer. */
    fun isComplete() = questionSerials.isNotEmpty() && questionSerials.all { serial -> answers.any { it.questionId == serial } }

    /** Whether a timed quiz's time is over (a quiz that shows overtime runs on). */
    fun isTimeUp() = timeLimitMinutes > 0 && !showsOvertime && timeSpent >= timeLimitMinutes * 60L

    /** Shows the question's answer: it counts as submitted from now on. */
    fun revealAnswer(serial: String) {
        // Assigns a new list rather than changing the old one, and skips a serial already present,
        // so each serial appears once.
        if (serial !in revealedSerials) revealedSerials = revealedSerials + serial
    }

    /** Selects or deselects one choice of a question's answer. */
    fun setChoiceSelected(serial: String, choice: String, selected: Boolean) {
        // Null when the question has no answer yet.
        val answer = answers.firstOrNull { it.questionId == serial }
        // A missing answer starts from an empty set; deselecting from it still yields an empty
        // set.
        val choices = answer?.choiceSerials.orEmpty().let { if (selected) it + choice else it - choice }
        // Moves the question's answer to the end, keeping its earlier isCorrect (false for a first
        // answer). Example: [q1:{A}] with B selected becomes [q1:{A,B}].
        answers = answers.filter { it.questionId != serial } + Answer(answer?.isCorrect ?: false, choices, serial)
    }

    /** A level-up quiz's level: its right answers that were shown, up to 5 (the level is then complete). */
    fun currentLevel() = minOf(5, answers.count { it.isCorrect && it.questionId in revealedSerials })

    /**
     * Writes the whole quiz through Java serialization, so every non-null field's type must be
     * Serializable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Quiz> {
            // The cast throws if another kind of object was serialized here.
            override fun createFromParcel(parcel: Parcel) = parcel.readSerializable() as Quiz

            override fun newArray(size: Int) = arrayOfNulls<Quiz>(size)
        }
    }
}
