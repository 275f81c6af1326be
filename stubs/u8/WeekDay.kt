// Stands in for the shrunk enum u8.WeekDay: the days of the week that QuizCodec.toWeekDay maps java.time days to.
package u8

enum class WeekDay { MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY }
