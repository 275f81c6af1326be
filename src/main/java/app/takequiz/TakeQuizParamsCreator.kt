/*
 * Rebuilds TakeQuizParams from a Parcel by reading, in fixed order, the quiz, an int-coded boolean
 * (nonzero means true), a string and then three optional requests.
 */
package app.takequiz

import android.os.Parcel
import android.os.Parcelable
import com.cyriro.android.api.common.Quiz
import com.cyriro.android.api.request.FetchLevelUpQuizQuestionsRequest
import com.cyriro.android.api.request.FetchMockExamQuestionsRequest
import com.cyriro.android.api.request.FetchQuizQuestionsRequest
import com.cyriro.android.takequiz.TakeQuizParams

class TakeQuizParamsCreator : Parcelable.Creator<TakeQuizParams> {
    /**
     * Each request follows an int flag; 0 means null, and its body is then not read.
     */
    override fun createFromParcel(parcel: Parcel): TakeQuizParams = TakeQuizParams(Quiz.CREATOR.createFromParcel(parcel), parcel.readInt() != 0, parcel.readString(), if (parcel.readInt() == 0) null else FetchQuizQuestionsRequest.CREATOR.createFromParcel(parcel), if (parcel.readInt() == 0) null else FetchMockExamQuestionsRequest.CREATOR.createFromParcel(parcel), if (parcel.readInt() == 0) null else FetchLevelUpQuizQuestionsRequest.CREATOR.createFromParcel(parcel))
    override fun newArray(size: Int) = arrayOfNulls<TakeQuizParams?>(size)
}
