/*
 * Row model pairing a quiz-history date with its display text.
 */
package app.stats

import java.time.LocalDate

data class QuizHistoryDateRow(val date: LocalDate, val dateText: String) : StatsTabRow(5)
