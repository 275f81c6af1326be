package app.answer

import com.cyriro.android.api.common.Answer

/** The choice serials the answer selects. */
fun Answer.selectedChoices(): Set<String> = choiceSerials
