package com.cyriro.android.takequiz

import androidx.fragment.app.Fragment
import app.databinding.TakeQuizBinding

/** The take-quiz screen: what the merged classes' take-quiz kinds read of it. */
class TakeQuizFragment : Fragment() {
    var binding: TakeQuizBinding? = null
}
