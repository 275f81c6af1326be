package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import com.cyriro.android.widget.GaugeView
import com.cyriro.android.widget.InfoCard
import com.cyriro.android.widget.MockExamScoresView

/** The quiz-results screen's views that its render sets. */
class QuizResultsBinding(
    val motionLayout: MotionLayout,
    val backgroundImage: ImageView,
    val title: TextView,
    val subtitle: TextView,
    val quizDateTime: TextView,
    val gauge: GaugeView,
    val scorePercentage: TextView,
    val scoreText: TextView,
    val firstStatText: TextView,
    val firstStatContainer: View,
    val middleText: TextView,
    val secondStatText: TextView,
    val secondStatContainer: View,
    val communityScore: TextView,
    val averageTimePerQuestion: TextView,
    val summaryText: TextView,
    val mockExamScores: MockExamScoresView,
    val infoCard: InfoCard,
)
