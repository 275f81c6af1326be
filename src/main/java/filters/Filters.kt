/*
 * Holds the review filter sheet's four choices, with one action per choice.
 */
package filters

/** The review filter sheet's choices. */
data class FilterState(
    val difficulties: List<Any?> = emptyList(),
    val exams: List<Any?> = emptyList(),
    val examAreas: List<Any?> = emptyList(),
    val userTypes: List<Any?> = emptyList(),
)

/** A change of one of the filter sheet's choices. */
sealed class FilterAction

/**
 * Each action carries the full new list for its one field, not a change to that list.
 */
data class SetDifficulties(val value: List<Any?>) : FilterAction()
data class SetExams(val value: List<Any?>) : FilterAction()
data class SetExamAreas(val value: List<Any?>) : FilterAction()
data class SetUserTypes(val value: List<Any?>) : FilterAction()
