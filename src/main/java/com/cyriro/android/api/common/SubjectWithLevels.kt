package com.cyriro.android.api.common

/** A subject of an exam with its level-up levels, in order. */
data class SubjectWithLevels(val subjectId: String?, val examId: String?, val levels: List<Number>)
