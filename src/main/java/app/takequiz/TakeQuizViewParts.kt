package app.takequiz

/** One question as the quiz screen shows it. */
class QuestionViewState

/** The quiz screen's submit button. */
class SubmitButtonState

/** The quiz screen's footer. */
class FooterState
