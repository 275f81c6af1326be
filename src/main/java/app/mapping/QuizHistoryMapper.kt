/*
 * Turns a fetched quiz list into the stats tab's history rows, returned as a QuizHistoryChanged
 * action. The period and resources are read from the progress view model on every run.
 */
package app.mapping

import app.progress.ProgressViewModel
import app.stats.QuizHistoryChanged
import app.stats.QuizHistoryDateRow
import app.stats.QuizHistoryFooterRow
import app.stats.QuizHistoryQuizRow
import app.stats.StatsTabAction
import app.util.DatePeriod
import com.cyriro.android.R
import com.cyriro.android.api.common.Quiz
import io.reactivex.rxjava3.functions.Function
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * The quiz history of the selected period (the month of [time] until one is selected): per day, newest first, a
 * date row and the day's quizzes, then a footer with the period's count.
 */
class QuizHistoryMapper(val viewModel: ProgressViewModel, val variant: Int, val time: LocalDateTime) :
    Function<List<Quiz>, StatsTabAction> {

    override fun apply(quizzes: List<Quiz>): StatsTabAction {
        val res = viewModel.resources
        // A period chosen in the state wins; otherwise one is derived from time, which is fixed
        // when the mapper is created.
        val period = viewModel.currentState().datePeriod ?: DatePeriod.from(time)
        // Sorting before grouping keeps both the days and the quizzes within each day newest
        // first, since groupBy keeps keys in first-seen order.
        val inPeriod = quizzes.filter { it.startDate.date.toLocalDate() in period }.sortedByDescending { it.startDate.date }
        // Each day gives one date row followed by its quizzes. For example, two quizzes on one day
        // and one on another make five rows.
        val rows = inPeriod.groupBy { it.startDate.date.toLocalDate() }.flatMap { (date, day) ->
            listOf(QuizHistoryDateRow(date, date.format(DAY))) + day.map {
                // Each row shows the mode's name and its correct count out of all answers, for
                // example 7 of 10.
                QuizHistoryQuizRow(it, res.getString(R.string.stats_quiz_row, it.examMode.displayName(),
                    it.answers.count { a -> a.isCorrect }, it.answers.size))
            }
        }
        // The count is passed twice, once to pick the plural form and once as a format argument,
        // followed by the period's first month.
        val footer = res.getQuantityString(R.plurals.stats_history_footer, inPeriod.size, inPeriod.size, period.first.format(MONTH))
        return QuizHistoryChanged(rows + QuizHistoryFooterRow(footer))
    }

    companion object {
        /**
         * Both patterns use the default locale for the names of days and months.
         */
        private val DAY = DateTimeFormatter.ofPattern("EEEE, MMMM d")
        private val MONTH = DateTimeFormatter.ofPattern("MMMM yyyy")
    }
}
