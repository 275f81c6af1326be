package app.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2

/** View binding of the mock-exam setup dialog (also read as its page binding). */
class MockExamSetupBinding(
    val viewPager: ViewPager2,
    val pageNumber: TextView,
    val close: View,
    val back: View,
    val nextButton: Button
)
