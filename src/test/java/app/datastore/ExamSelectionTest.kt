/*
 * Checks that ExamSelection keeps the chosen exam in shared preferences. A fresh instance over the
 * same context reads it back, examDataObs starts with it, and clearing the preferences leaves no
 * exam.
 */
package app.datastore

import com.cyriro.android.api.SelectedExamData.ExamData
import com.cyriro.android.api.common.CompositeKey
import com.cyriro.android.api.common.ExamVersion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExamSelectionTest {
    @Test
    fun theSelectedExamOutlivesTheStoreUntilItsPrefsAreCleared() {
        val context = RuntimeEnvironment.getApplication()
        val exam = ExamData("NCLEX", CompositeKey("ab-12", ExamVersion(3)), true, false)
        ExamSelection(context).currentExamData = exam
        val next = ExamSelection(context)
        assertEquals(exam, next.currentExamData)
        assertEquals(exam, next.examDataObs.blockingFirst())
        // apply updates the in-memory preferences at once, so the next read already sees them
        // cleared.
        next.prefs.edit().clear().apply()
        assertNull(next.currentExamData)
    }
}
