/*
 * Provides an Rx function that ignores its input, fetches the user's exam metadata again and
 * stores it before passing it on.
 */
package app.tasks

import app.datastore.UserDatastore
import com.cyriro.android.api.common.CompositeKey
import com.cyriro.android.api.common.UserExamMetadata
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Kind 16, after the level-up progress of the exam [key] was reset on the server: fetches the user's metadata for the
 * exam again into [datastore] (it replaces [metadata]) and gives it as a list.
 */
class TaskDispatcher(val metadata: UserExamMetadata, val datastore: UserDatastore, val key: CompositeKey, val kind: Int) :
    Function<Any?, SingleSource<List<UserExamMetadata>>> {
    /**
     * The exam guid is upper-cased before the fetch. The datastore is written inside map, so it
     * changes only when the fetch succeeds, and the single result goes out as a one-element list.
     */
    override fun apply(result: Any?): SingleSource<List<UserExamMetadata>> =
        datastore.parseApi.fetchExamInfo(key.examGuid.uppercase())
            .map { listOf(it.userExamMetadata.also { fresh -> datastore.userExamMetadata = fresh }) }
}
