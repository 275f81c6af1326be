/*
 * A consumer, run on a save's result, that stores the subjects list it was built with.
 */
package updates

import app.datastore.UserDatastore
import com.cyriro.android.api.common.CompositeKey
import io.reactivex.rxjava3.functions.Consumer

/** Keeps the reviewed subjects the server saved for the exam [key]. */
class SubjectsUpdate(private val ds: UserDatastore, private val subjects: List<CompositeKey>, val key: CompositeKey) :
    Consumer<Any?> {
    override fun accept(result: Any?) {
        // The result is not read, so every result stores the same list.
        ds.reviewedSubjectIds = subjects
    }
}
