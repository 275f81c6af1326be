/*
 * Row model carrying the text shown at the end of quiz history.
 */
package app.stats

data class QuizHistoryFooterRow(val text: String) : StatsTabRow(7)
