/*
 * Checks ActionDispatcher instances that map or reduce app data: the account form model built from
 * a user, the review rows built from metadata, questions, quizzes and the question of the day, and
 * the review and filter reducers. Each test builds a dispatcher from an integer kind plus, where
 * needed, the mapper or reducer it delegates to. It then compares apply's result with a whole
 * expected value.
 */
package app.launch.support

import account.AccountDetailsModel
import account.AccountState
import app.exam.ExamMode
import com.cyriro.android.api.SelectedExamData.ExamData
import com.cyriro.android.api.common.Answer
import com.cyriro.android.api.common.CompositeKey
import com.cyriro.android.api.common.ExamVersion
import com.cyriro.android.api.common.LocalDateTimeAdapter
import com.cyriro.android.api.common.ParseDate
import com.cyriro.android.api.common.ParsePointer
import com.cyriro.android.api.common.ParseUser
import com.cyriro.android.api.common.Question
import com.cyriro.android.api.common.Quiz
import com.cyriro.android.api.common.UserExamMetadata
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import filters.FilterState
import filters.SetExams
import java.time.LocalDateTime
import java.util.Optional
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quiz.AnsweredQuestion
import reviewlist.ExamChanged
import reviewlist.NoTapEvent
import reviewlist.QuestionsLoaded
import reviewlist.ReviewReducer
import reviewlist.ReviewState
import reviewlist.SubjectsChanged

/** ActionDispatcher's app kinds: the account form, review rows and reducers (the settings kinds: SettingsTabTest). */
@RunWith(RobolectricTestRunner::class)
class ActionDispatcherTest {
    /**
     * The user has a null first name and a set last name, which the account form test relies on.
     */
    private val user = ParseUser("u1", "t", "ann@example.com", "ann@example.com", null, "Lee", LocalDateTime.now(), null)
    private val exam = ExamData("Registered Nurse", CompositeKey("RN01", ExamVersion(1)), false, false)

    @Test
    fun theAccountFormShowsEmptyNamesForMissingOnes() {
        // A null first name becomes an empty string in the form model instead of staying null.
        assertEquals(AccountDetailsModel("", "Lee", "ann@example.com"), ActionDispatcher(16, mappers.AccountModelMapper).apply(AccountState(user)))
    }

    /**
     * addLast puts the reflective Kotlin factory behind the LocalDateTime adapter, so the custom
     * adapter handles date fields first.
     */
    private val questionAdapter = Moshi.Builder().add(LocalDateTimeAdapter).addLast(KotlinJsonAdapterFactory()).build()
        .adapter(Question::class.java)

    /**
     * Only the serial and the free flag vary, and every question shares one subject and the same
     * exam key.
     */
    private fun question(serial: String, free: Boolean) = questionAdapter.fromJson(
        """{"serial":"$serial","type":"MULTIPLE_CHOICE","prompt":"P","subject":{"id":"s1","name":"Math"},"choices":[],""" +
            """"explanation":"E","references":[],"isFree":$free,"isMockQuestion":false,"isArchived":false,""" +
            """"compositeKey":{"examGuid":"RN01","examVersion":{"value":1}}}""")!!

    @Test
    fun reviewRowsAreOneAQuestionFlaggedAndLockedWithoutPremiumButTheQuestionOfTheDay() {
        // q1 is free, q2 is paid and listed in the metadata, and q3 is paid but serves as the
        // question of the day.
        val (free, paid, qotd) = listOf(question("q1", true), question("q2", false), question("q3", false))
        val a1 = Answer(true, setOf("c1"), "q1")
        // Both quizzes answer q1, and the expected row holds a1 from the first quiz in the list.
        val quizzes = listOf(a1, Answer(false, emptySet(), "q2"), Answer(true, emptySet(), "q3")).let { answers ->
            listOf(Quiz(startDate = ParseDate(LocalDateTime.now()), examMode = ExamMode.values()[0], answers = answers),
                Quiz(startDate = ParseDate(LocalDateTime.now()), examMode = ExamMode.values()[0], answers = listOf(Answer(false, emptySet(), "q1"))))
        }
        // q2 is the only id in this list, and its row is the only one with both flags set.
        val metadata = UserExamMetadata("m1", null, emptyMap(), ParsePointer("_User", "u1"), "RN01", null, listOf("q2"),
            null, null, null, null)
        // The final false means no premium. Of the two paid questions only q2 is marked, because
        // q3 is the question of the day, and the free q1 never is.
        val rows = ActionDispatcher(28).apply(arrayOf(metadata, listOf(free, paid, qotd), quizzes, Optional.of(qotd), false))
        assertEquals(QuestionsLoaded(listOf(AnsweredQuestion(free, a1, false, false),
            AnsweredQuestion(paid, Answer(false, emptySet(), "q2"), true, true),
            AnsweredQuestion(qotd, Answer(true, emptySet(), "q3"), false, false))), rows)
    }

    @Test
    fun reviewAndFilterReducersKeepWhatTheChangeDoesNotTouch() {
        val reducer = ActionDispatcher(5, ReviewReducer)
        val state = ReviewState(exam = exam, selectedSubjects = setOf("s1"), searchText = "x", tapEvent = "tap")
        // Passing the exam the state already holds leaves the state equal.
        assertEquals(state, reducer.apply(ExamChanged(exam), state))
        // A different exam resets subjects and search text to their defaults but keeps the tap
        // event.
        assertEquals(ReviewState(exam = "other", tapEvent = "tap"), reducer.apply(ExamChanged("other"), state))
        // A subject change replaces the subjects and clears the tap event to NoTapEvent, keeping
        // exam and search text.
        assertEquals(state.copy(selectedSubjects = setOf("s2"), tapEvent = NoTapEvent), reducer.apply(SubjectsChanged(setOf("s2")), state))
        // SetExams on a default FilterState replaces only its exam list.
        assertEquals(FilterState(exams = listOf("RN01")),
            ActionDispatcher(6, com.cyriro.android.review.filtersheet.FilterSheetReducer).apply(SetExams(listOf("RN01")), FilterState()))
    }
}
