package com.cyriro.android.api.common

import app.exam.ExamMode

/**
 * A quiz the user takes: when it started, its mode, the answers given, the seconds spent, how often its
 * submission was tried again ([attempts]), and the ids the server knows it by (its Parse [pointer], or the
 * [quizGuid] of an imported quiz, else the [fallbackGuid] of its stored file), and the [questionSerials] it is taken with.
 */
data class Quiz(
    val startDate: ParseDate,
    val examMode: ExamMode,
    val answers: List<Answer>,
    val timeSpent: Long,
    var attempts: Int = 0,
    val pointer: ParsePointer? = null,
    val examVersion: ExamVersion? = null,
    val quizGuid: String? = null,
    val fallbackGuid: String? = null,
    val questionSerials: List<String> = emptyList(),
) : java.io.Serializable
