/*
 * Sorts questions into kinds. MATRIX_RADIO_BUTTON and MATRIX_CHECKBOX are the matrix kinds, only
 * MULTIPLE_CHOICE counts as a choice question, and UNKNOWN falls in neither group.
 */
package app.quiz.model

/**
 * The kind of a question; matrix questions are answered row by row.
 */
enum class QuestionType {
    UNKNOWN,
    MULTIPLE_CHOICE,
    MATRIX_RADIO_BUTTON,
    MATRIX_CHECKBOX;

    fun isMatrix(): Boolean = this == MATRIX_RADIO_BUTTON || this == MATRIX_CHECKBOX

    /** Whether it is answered by picking choices (not by matrix rows). */
    fun isChoiceQuestion(): Boolean = this == MULTIPLE_CHOICE
}
