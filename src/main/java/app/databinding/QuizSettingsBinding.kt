/*
 * Holds the custom quiz setup's views: a slider with min and max labels, four count label and
 * checkbox pairs, and radio buttons for showing and submitting answers. Header is a separate
 * callback that draws the header text.
 */
package app.databinding

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import com.cyriro.android.util.AccessibleText
import com.google.android.material.slider.Slider

/** View binding of the custom quiz setup screen. */
class QuizSettingsBinding(
    val header: Header,
    val startButton: Button,
    val slider: Slider,
    val sliderMinLabel: TextView,
    val sliderMaxLabel: TextView,
    val availableCountLabel: TextView,
    val firstCountLabel: TextView,
    val firstCheckBox: CheckBox,
    val secondCountLabel: TextView,
    val secondCheckBox: CheckBox,
    val thirdCountLabel: TextView,
    val thirdCheckBox: CheckBox,
    val fourthCountLabel: TextView,
    val fourthCheckBox: CheckBox,
    val emptyStateTitle: TextView,
    val asIGoRadio: RadioButton,
    val atTheEndRadio: RadioButton,
    val autoSubmitRadio: RadioButton,
    val manualSubmitRadio: RadioButton,
    val submitAnswersDescription: View,
    val submitAnswersRadioGroup: View
) {
    /** The screen's header, shown from the state's header text. */
    fun interface Header {
        /**
         * As a fun interface, Header can be given as a lambda.
         */
        fun bind(state: AccessibleText)
    }
}
