package app.databinding

import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import com.cyriro.android.widget.QuestionPageIndicator

/** View binding of the take-quiz screen (also read as its fragment host): its motion layout and page indicator. */
class TakeQuizBinding(val rootView: View, val layout: MotionLayout, val pageIndicator: QuestionPageIndicator)
