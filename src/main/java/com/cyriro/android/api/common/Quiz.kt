package com.cyriro.android.api.common

import android.os.Parcel
import android.os.Parcelable
import app.exam.ExamMode

/**
 * A quiz the user takes: when it started, its mode, the answers given, the seconds spent, how often its
 * submission was tried again ([attempts]), and the ids the server knows it by (its Parse [pointer], or the
 * [quizGuid] of an imported quiz, else the [fallbackGuid] of its stored file), and the [questionSerials] it is taken with.
 */
data class Quiz(
    val startDate: ParseDate,
    val examMode: ExamMode,
    val answers: List<Answer>,
    val timeSpent: Long,
    var attempts: Int = 0,
    val pointer: ParsePointer? = null,
    val examVersion: ExamVersion? = null,
    val quizGuid: String? = null,
    val fallbackGuid: String? = null,
    val questionSerials: List<String> = emptyList(),
) : Parcelable, java.io.Serializable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Quiz> {
            override fun createFromParcel(parcel: Parcel) = parcel.readSerializable() as Quiz

            override fun newArray(size: Int) = arrayOfNulls<Quiz>(size)
        }
    }
}
