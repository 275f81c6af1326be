package quizflow

import com.cyriro.android.api.common.Answer
import com.cyriro.android.api.common.Quiz

/** Functions over the user's quizzes. */
object QuizLambdas {
    /** A quiz's answers. */
    val toAnswers: (Quiz) -> List<Answer> = { it.answers }
}
