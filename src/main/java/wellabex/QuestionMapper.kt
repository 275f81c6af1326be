/*
 * Serves one of two unrelated roles depending on which constructor built it, and primary and
 * secondary hold different types in each. Built from a session and a quiz, apply turns a question
 * list into QuestionsLoaded. Each question is paired with its global metric, its choices shuffled
 * by a seed taken from the quiz start date, and a flag for questions not answered correctly since
 * the progress reset. Built from trimmers, trimStackTrace shortens traces longer than 1024
 * elements. Calling the role the instance was not built for fails at a cast.
 */
package wellabex

import com.cyriro.android.api.common.GlobalQuestionMetric
import com.cyriro.android.api.common.Question
import com.cyriro.android.api.common.Quiz
import filters.IndexedLambda
import hashing.SeedHashes
import kotlin.random.Random
import app.takequiz.QuestionsLoaded
import quizflow.QuizLambdas
import app.takequiz.TakeQuizViewModel
import quiz.state.QuestionData
import traces.MiddleOutTrimmer
import io.reactivex.rxjava3.functions.Function

class QuestionMapper : StackTraceTrimmer, Function<Any, Any> {
  val primary: Any
  val secondary: Any

  constructor(session: TakeQuizViewModel, quiz: Quiz) {
    primary = session
    secondary = quiz
  }

  constructor(vararg trimmers: StackTraceTrimmer) {
    primary = trimmers
    val fallback = MiddleOutTrimmer()
    fallback.maxSize = 1024
    secondary = fallback
  }

  @Suppress("UNCHECKED_CAST")
  override fun apply(o: Any): Any {
    val questions = o as List<Question>
    val session = primary as TakeQuizViewModel
    val datastore = session.datastore
    // resetAt is null when there is no metadata or no reset date, and it is handed to the quiz
    // filter as is.
    val resetAt = datastore.userExamMetadata?.progressResetAt?.date

    // Serials of questions that were answered since then but never correctly
    val neverCorrect = datastore.quizzes.asSequence()
      .filter(IndexedLambda(9, resetAt))
      .flatMap(QuizLambdas.toAnswers)
      .groupBy { it.questionId }
      .filter { entry -> entry.value.none { it.isCorrect } }
      .map { it.key }

    // Same quiz, same answer order
    val random = Random(SeedHashes.toSeed((secondary as Quiz).startDate))

    val items = questions.map { question ->
      val metric = session.datastore.globalQuestionMetrics.firstOrNull { it.questionSerial == question.serial }
        ?: GlobalQuestionMetric(0, 0, question.serial, emptyList())

      val choices = question.choices.shuffled(random)
      val contains = neverCorrect.contains(question.serial)

      QuestionData(question, choices, metric, contains)
    }
    return QuestionsLoaded(items)
  }

  override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
    // Traces of 1024 elements or fewer are returned untouched, and no trimmer is consulted.
    if (elements.size <= 1024) {
      return elements
    }
    @Suppress("UNCHECKED_CAST")
    val trimmers = primary as Array<out StackTraceTrimmer>
    var trimmed = elements
    // Example: with a 3000-element trace, a first trimmer giving 1500 and a second giving 900, the
    // result is 900, and any third trimmer is never called.
    for (trimmer in trimmers) {
      if (trimmed.size <= 1024) {
        break
      }
      // each trimmer starts again from the full trace
      trimmed = trimmer.trimStackTrace(elements)
    }
    // With no trimmers, or when none gets the trace down to 1024, the middle-out fallback trims
    // the last result.
    return if (trimmed.size > 1024) (secondary as MiddleOutTrimmer).trim(trimmed) else trimmed
  }
}
