/*
 * The exam-selection screen's state: the items its list shows, untyped.
 */
package selectexam

data class SelectExamViewState(val items: List<Any>)
