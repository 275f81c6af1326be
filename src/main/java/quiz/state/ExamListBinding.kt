package quiz.state

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyriro.android.widget.PPLoadingButton

/** View binding of the exam-selection header. */
class ExamListHeaderBinding(val root: View, val image: ImageView)

/** View binding of the exam selection. */
class ExamListBinding(
    val root: View,
    val titleText: TextView,
    val image: ImageView,
    val next: PPLoadingButton,
    val examList: RecyclerView,
    val versionList: RecyclerView,
    val header: ExamListHeaderBinding,
    val footerDivider: View,
    val close: View,
    val back: View,
)
