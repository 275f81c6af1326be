/*
 * Writes a change the server accepted into the UserDatastore. Each constructor captures the new
 * values and builds one update. apply and accept both run that update, so the same object can
 * serve as a map step or as a subscriber. The stream's result is ignored.
 */
package handlers

import app.datastore.UserDatastore
import com.cyriro.android.api.SelectedExamData.ExamData
import com.cyriro.android.api.common.ParseDate
import com.cyriro.android.api.common.ParseUser
import com.cyriro.android.api.common.UserExamMetadata
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.time.LocalDateTime

/** Applies an update the server accepted to the datastore's copy: the user's info, or the exam date. */
class CapturedUpdate private constructor(private val ds: UserDatastore, private val update: (UserDatastore) -> Unit) :
    Function<Any?, Unit>, Consumer<Any?> {

    /**
     * The new user is copied from the user captured here, not from the datastore's current user.
     * Any of that user's fields changed in the datastore since construction are replaced by the
     * captured values.
     */
    constructor(user: ParseUser, email: String, firstName: String?, lastName: String?, ds: UserDatastore) :
        this(ds, { it.currentUser = user.copy(email = email, firstName = firstName, lastName = lastName) })

    /**
     * Writes metadata copied with scheduledExamDate set to examDate.
     */
    constructor(metadata: UserExamMetadata, examDate: ParseDate?, ds: UserDatastore, examData: ExamData,
                newExamDate: LocalDateTime?, @Suppress("UNUSED_PARAMETER") kind: Int) :
        this(ds, { it.userExamMetadata = metadata.copy(scheduledExamDate = examDate) })

    /**
     * Each call writes the same captured values again.
     */
    override fun apply(result: Any?) = update(ds)

    override fun accept(result: Any?) = update(ds)
}
