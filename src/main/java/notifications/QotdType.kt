/*
 * Names the two reminder kinds; their declaration order gives QOTD ordinal 0 and STUDY ordinal 1.
 */
package notifications

/**
 * The app's scheduled reminders: the question of the day and the study reminder.
 */
enum class QotdType {
    QOTD,
    STUDY,
}
