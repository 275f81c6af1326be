/*
 * Models the review filter sheet: its subject state, the outcome of loading the questions left
 * after filtering, and the actions that close the sheet. FilterMappers.toResult is the stream step
 * that turns a loaded list into FilterResults.Loaded.
 */
package filter

import android.content.Context
import com.cyriro.android.api.common.Subject
import io.reactivex.rxjava3.functions.Function

/** The review filter sheet's state: the exam's [subjects], those left out, and whether filtering by subject is on. */
data class FilterSheetState(
    val subjectFilterEnabled: Boolean,
    val subjects: List<Subject>,
    val excludedSubjects: List<Subject>,
)

/** The outcome of loading the questions the filter leaves. */
sealed class FilterResults {
    object Loading : FilterResults()
    object Failure : FilterResults()
    object Unfiltered : FilterResults()
    data class Loaded(val questionCount: Int) : FilterResults()

    companion object {
        /**
         * These are the same objects as the nested ones, so either name compares equal under ==.
         */
        @JvmField val loading: FilterResults = Loading
        @JvmField val failure: FilterResults = Failure
        @JvmField val unfiltered: FilterResults = Unfiltered
    }
}

/**
 * toResult keeps only the count, so an empty list gives Loaded(0), not Unfiltered.
 */
object FilterMappers {
    /** The loaded questions as a result. */
    @JvmField
    val toResult = Function<List<*>, FilterResults> { FilterResults.Loaded(it.size) }
}

/** Something that ends the filter sheet. */
interface FilterAction

/** The user applied the filter with [selectedSubjects]. */
data class ApplySubjects(val selectedSubjects: List<Subject>) : FilterAction

/**
 * The ways the sheet ends without applying subjects.
 */
enum class FilterActions : FilterAction { failed, dismissed }

/** Carries out the filter sheet's actions on its [listener], the sheet. */
class FilterActionHandler(val listener: Any, val context: Context?)
