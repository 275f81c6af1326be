package com.cyriro.android.api.common

/** How all users answered one question: right answers, all answers, and the picks per choice. */
data class GlobalQuestionMetric(
    val correctCount: Int,
    val answerCount: Int,
    val questionSerial: String,
    val choiceCounts: List<Int>
)
