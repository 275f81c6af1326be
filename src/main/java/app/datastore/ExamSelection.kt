/*
 * Persists one selected exam as five preference keys and mirrors each assignment into a
 * BehaviorSubject. The constructor seeds that subject from storage, so subscribers get the stored
 * exam first.
 */
package app.datastore

import android.content.Context
import com.cyriro.android.api.SelectedExamData.ExamData
import com.cyriro.android.api.common.CompositeKey
import com.cyriro.android.api.common.ExamVersion
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The exam the user selected, kept in prefs so it survives restarts; clearing prefs unselects it.
 */
class ExamSelection(context: Context) {
    val prefs = context.getSharedPreferences("ExamSelection", Context.MODE_PRIVATE)!!

    private val examDataRelay = BehaviorSubject.create<ExamData>()

    /** Every selected exam, starting with the stored one. */
    val examDataObs: Observable<ExamData> = examDataRelay.hide()

    /**
     * Built only when examGuid is stored; a missing version reads as 0 and missing flags as false.
     */
    var currentExamData: ExamData?
        get() = prefs.getString("examGuid", null)?.let { guid ->
            ExamData(
                prefs.getString("name", null),
                CompositeKey(guid, ExamVersion(prefs.getInt("examVersion", 0))),
                prefs.getBoolean("isPurchased", false),
                prefs.getBoolean("isUnlocked", false),
            )
        }
        set(value) {
            // Clears every key in this file and returns before emitting, since RxJava 3 subjects
            // reject null; subscribers keep the last exam.
            if (value == null) {
                prefs.edit().clear().apply()
                return
            }
            prefs.edit()
                .putString("name", value.name)
                .putString("examGuid", value.compositeKey.examGuid)
                .putInt("examVersion", value.compositeKey.examVersion.value)
                .putBoolean("isPurchased", value.isPurchased)
                .putBoolean("isUnlocked", value.isUnlocked)
                .apply()
            // apply updates the in-memory prefs at once, so a subscriber that reads
            // currentExamData here sees the new exam.
            examDataRelay.onNext(value)
        }

    init {
        currentExamData?.let(examDataRelay::onNext)
    }
}
