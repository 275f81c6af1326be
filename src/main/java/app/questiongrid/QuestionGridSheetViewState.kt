package app.questiongrid

/** The question grid sheet of the quiz screen. */
class QuestionGridSheetViewState
