package com.cyriro.android.api.response

import com.cyriro.android.api.common.Question

/** The server's answer to a question-of-the-day fetch: the questions, one a day from the asked start date. */
data class FetchQotdResponse(val questions: List<Question>)
