/*
 * Holds the selected exam data and the identified user for event builders.
 */
package app.analytics2

import app.datastore.ExamSelection
import com.cyriro.android.api.common.ParseUser

class AmplitudeWrapper(
    val selectedExamData: ExamSelection,
) {

    var user: ParseUser? = null
}
