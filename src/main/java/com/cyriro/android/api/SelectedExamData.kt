package com.cyriro.android.api

import com.cyriro.android.api.common.CompositeKey

object SelectedExamData {
    /** The selected exam: its name, its key, whether the user bought it and whether it is unlocked for free. */
    data class ExamData(
        val name: String?,
        val compositeKey: CompositeKey,
        val isPurchased: Boolean,
        val isUnlocked: Boolean,
    )
}
