package app.takequiz

import androidx.fragment.app.FragmentActivity

/** Where the take-quiz screen's submission dialogs show: its [activity] while the screen is there, else null. */
class QuizSubmissionDialogUtil(var activity: FragmentActivity?)
