package app.takequiz

import com.cyriro.android.takequiz.TakeQuizFragment

/**
 * Stand-in for the first commit's TakeQuizPresenter.kt (still in tools/pending.txt), with only the member that the
 * merged classes' take-quiz kinds read; it goes when that file comes into the build.
 */
class TakeQuizPresenter(val view: TakeQuizFragment)
