package app.examversion

/** Tells whether a newer version of the selected exam is out; the server offers none, so none is. */
class ExamVersionUpdateSource
