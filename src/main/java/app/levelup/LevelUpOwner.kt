/*
 * Declares what a level-up check reads from its screen: the state, feature toggles, stored user
 * data and the clock. Also declares the state and result types the check passes around.
 */
package app.levelup

import app.datastore.UserDatastore
import app.exam.ExamMode
import io.reactivex.rxjava3.functions.Function
import util.CurrentDateTimeWrapper

/** What LevelUpCheck works for: the screen's state and level-up check, feature toggles, the data store, today. */
interface LevelUpOwner {
    /**
     * Both of these return loosely typed values, so callers have to cast the results.
     */
    fun state(): Any?
    fun checkLevelUp(mode: ExamMode): Any
    val featureToggles: FeatureToggles
    val userDatastore: UserDatastore
    val dateTimeWrapper: CurrentDateTimeWrapper
}

/** Switches of the app's features, by key. */
interface FeatureToggles {
    fun isEnabled(key: String): Boolean
    fun update(key: String, enabled: Boolean, persist: Boolean)
}

/** The level-up screen's state: its model once loaded. */
data class ScreenState(val model: Any?)

/** The level-up screen's loaded content. */
class LevelUpModel

/**
 * Whether the referral prompt was switched on before a level-up check refreshed it; for a level-up quiz to launch,
 * its level and the subject it levels up (QuizLauncher).
 */
data class LevelUpResult(val enabledBefore: Boolean = false, val level: Int = 0, val quizId: String = "")

/**
 * levelUpEnabledMapper passes the server flag through unchanged: true stays true and false stays
 * false.
 */
object CreateAccountNavigator {
    /** Whether the server has level-up switched on for the exam, as the screen takes it. */
    @JvmField
    val levelUpEnabledMapper = Function<Boolean, Boolean> { it }
}
