/*
 * Holds one quiz question read from JSON, with plain-text copies of its rich-text fields computed
 * once at construction. It offers two ways of grading. isCorrect grades a set of selected serials:
 * for the two matrix types it uses the serials starting with "a" in the matrix layout, and for
 * other types it uses each choice's isCorrect flag. isAnswerCorrect grades a list of Answer
 * records.
 */
package com.cyriro.android.api.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime
import app.quiz.model.QuestionType
import text.toPlainText

@JsonClass(generateAdapter = true)
data class Question(
  @Json(name = "serial") val serial: String,
  @Json(name = "type") val type: QuestionType,
  @Json(name = "prompt") val prompt: String,
  @Json(name = "subject") val subject: Subject,
  @Json(name = "choices") val choices: List<Choice>,
  @Json(name = "passage") val passage: String?,
  @Json(name = "passageImage") val passageImage: ExamQuestionImage?, // TODO Make NonNull
  @Json(name = "explanation") val explanation: String,
  @Json(name = "explanationImage") val explanationImage: ExamQuestionImage?, // TODO Make NonNull
  @Json(name = "references") val references: List<String?>,
  @Json(name = "isFree") val isFree: Boolean,
  @Json(name = "isMockQuestion") val isMockQuestion: Boolean,
  @Json(name = "isArchived") val isArchived: Boolean,
  @Json(name = "compositeKey") val compositeKey: CompositeKey,
  @Json(name = "date") val date: LocalDateTime?,
  @Json(name = "questionScenario") val questionScenario: QuestionScenario?, // TODO Make NonNull
  @Json(name = "matrixLabels") val matrixLabels: MatrixLabels?, // TODO Make NonNull
  @Json(name = "matrixChoiceLayout") val matrixChoiceLayout: List<List<String>>?,
  @Json(name = "passageLabel") val passageLabel: String? = null
) {
  val isPaid: Boolean = !isFree

  val plainPrompt = prompt.toPlainText()

  /**
   * A missing passage becomes an empty string rather than null.
   */
  val plainPassage = passage?.toPlainText() ?: ""

  val plainExplanation = explanation.toPlainText()

  /**
   * References are joined with no separator; a null entry appears as the text null.
   */
  val referenceText = references.joinToString("")

  fun isCorrect(serials: Set<String>): Boolean {
    return when (type) {
      QuestionType.MATRIX_RADIO_BUTTON, QuestionType.MATRIX_CHECKBOX -> {
        // Every row serial specified by matrixChoiceLayout must be selected by the user
        val flatMatrixChoiceLayout = matrixChoiceLayout?.flatten() ?: return false
        // For layout [["a1","b1"],["a2","b2"]], a1 and a2 are the correct row serials, so {a1, a2}
        // passes, {a1, a2, b1} fails the check below, and a null layout fails at once.
        val correctRowSerials = flatMatrixChoiceLayout.filter {
          it.startsWith("a")
        }

        val rowSerialsMatch = correctRowSerials.all(serials::contains)
        if (!rowSerialsMatch) return false

        // The set of serials must contain only row serials
        serials.all {
          it.startsWith("a")
        }
      }
      else -> {
        // An empty selection passes only when no choice is marked correct, and with no choices at
        // all any selection passes.
        val allCorrectAreGiven = choices.filter {
          it.isCorrect
        }.all {
          it.serial in serials
        }

        if (!allCorrectAreGiven) return false

        val noIncorrectAreGiven = choices.filter {
          !it.isCorrect
        }.none {
          it.serial in serials
        }

        // If any incorrect choices are selected, return false
        noIncorrectAreGiven
      }
    }
  }

  fun isAnswerCorrect(answers: List<Answer>): Boolean {
    if (!type.isMatrix()) {
      return answers.any { it.questionId == serial }
    }

    // Serials from all answers in the list are pooled, and each layout row needs at least one of
    // them, so for [["a1","b1"],["a2","b2"]] the selection [b1, a2] passes.
    val selectedChoices = answers.flatMap {
      it.choiceSerials
    }
    if (selectedChoices.isEmpty()) return false

    return matrixChoiceLayout?.all { row ->
      row.any(selectedChoices::contains)
    } ?: false
  }
}
