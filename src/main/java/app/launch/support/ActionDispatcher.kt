/*
 * Routes many unrelated callbacks through one class. The integer kind fixed at construction picks
 * which branch of each method runs, and what type delegate is cast to on every call. The
 * one-argument apply maps an input to a model, a destination or a stream. The two-argument apply
 * folds an event into a state. accept pushes a value into views, navigation or a handler. Each
 * when has an else branch that takes every kind not listed by number. If a kind is paired with a
 * delegate of another type, the cast fails with ClassCastException. Because delegate is a var,
 * reassigning it changes later calls.
 */
package app.launch.support

import analytics.AnalyticsSource
import app.analytics2.AnalyticsTracker
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.work.impl.WorkDatabase
import account.AccountDetailsModel
import account.AccountDetailsViewModel
import account.AccountState
import billing.BillingProduct
import bindings.AccountDetailsBinding
import bindings.AppPreferencesBinding
import bindings.ChangePasswordBinding
import builders.DependencyHolder
import builders.SourceCallable
import cache.CacheRequest
import com.cyriro.android.R
import com.cyriro.android.api.UtmParams
import com.cyriro.android.api.common.Answer
import com.cyriro.android.api.common.Question
import com.cyriro.android.api.common.UserExamMetadata
import com.cyriro.android.chooseplan.common.ChoosePlanParams
import com.cyriro.android.launch.LaunchActivity
import com.cyriro.android.review.filtersheet.FilterSheetReducer
import com.cyriro.android.settings.accountdetails.AccountDetailsFragment
import com.cyriro.android.settings.apppreferences.AppPreferencesFragment
import compat.Api28Helper
import features.BiometricController
import features.BiometricEvent
import features.QuizEventHandler
import filters.FilterAction
import filters.FilterState
import filters.SetDifficulties
import filters.SetExamAreas
import filters.SetExams
import filters.SetUserTypes
import home.HomeParams
import inject.InstanceProvider
import launcher.CloseQuiz
import app.dispatch.Dispatcher
import launcher.LaunchAction
import launcher.LaunchViewModel
import launcher.NoAction
import launcher.OpenQuiz
import launcher.StartQuiz
import legacy.LegacyHelper
import mappers.AccountModelMapper
import optional.OptionalUtils
import passwordchange.ChangePasswordModel
import passwordchange.ChangePasswordSheet
import passwordchange.PasswordFormHandler
import passwordchange.PasswordFormMapper
import passwordchange.PasswordFormModel
import passwordchange.PasswordFormState
import preferences.AppPreferencesModel
import quiz.AnsweredQuestion
import quiz.QuizEvent
import reviewlist.AnswerSelectors
import reviewlist.ExamChanged
import reviewlist.NoTapEvent
import reviewlist.QuestionsLoaded
import reviewlist.QuizTransform
import reviewlist.ReviewChange
import reviewlist.ReviewDataMapper
import reviewlist.ReviewReducer
import reviewlist.ReviewState
import reviewlist.ScrollPositionsChanged
import reviewlist.SearchTextChanged
import reviewlist.SubjectsChanged
import reviewlist.TabChanged
import reviewlist.TapEventChanged
import runtime.TaskRunner
import sessions.SessionSettingsProvider
import settingsmenu.ChoosePlan
import settingsmenu.DateSettings
import settingsmenu.ExamDetailsSettings
import settingsmenu.ExamSettings
import settingsmenu.Feedback
import settingsmenu.Help
import settingsmenu.HelpCenter
import settingsmenu.NoDestination
import settingsmenu.NotificationSettings
import settingsmenu.OpenUrl
import settingsmenu.PrivacyPolicy
import settingsmenu.QotdNotifications
import settingsmenu.QuizReviewSettings
import settingsmenu.SaveForLater
import settingsmenu.SelectExam
import settingsmenu.SettingsDestination
import settingsmenu.SettingsRouter
import settingsmenu.SettingsState
import settingsmenu.SettingsViewModel
import settingsmenu.TermsOfUse
import store.CacheKey
import store.EntryResult
import store.EntryStore
import tasks.CompletionListener
import tasks.PendingTask
import ui.PanelController
import usecase.UseCase
import usecase.UseCaseSource
import util.OffsetFactory
import app.datastore.NavigationSource
import app.datastore.ReferralSource
import widgets.EditTextHelper
import app.work.state.MultiActionHandler
import java.util.Optional
import java.util.concurrent.CountDownLatch
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import app.util.LinkUtil
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

/**
 * kind is never checked against delegate, so whoever builds an instance must pass a matching pair.
 * The secondary constructors below fix those pairs for their cases.
 */
class ActionDispatcher(val kind: Int, var delegate: Any?) : BiFunction<Any?, Any?, Any?>, Consumer<Any?>,
    Function<Any?, Any?>, SessionSettingsProvider, CompletionListener, InstanceProvider {
    /**
     * Uses kind 13 and stores the dispatcher's target as delegate. getFirstItemLabel is the only
     * method here that reads that type.
     */
    constructor(dispatcher: Dispatcher) : this(
        13,
        dispatcher.target as com.google.android.gms.internal.play_billing.e_2
    )

    /**
     * Uses kind 4 and keeps the tracker as delegate.
     */
    constructor(analytics: AnalyticsTracker) : this(4, analytics)

    /**
     * Kind 28 gets the ReviewDataMapper object. Every other kind gets a helper built with 5:
     * Api28Helper on API level 28 or higher, LegacyHelper below that.
     */
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            28 -> ReviewDataMapper
            else -> if (Build.VERSION.SDK_INT >= 28) Api28Helper(5) else LegacyHelper(5)
        }
    )

    /**
     * Uses kind 6 and keeps the manifest meta-data bundle. When the application declares no
     * meta-data, Bundle.EMPTY is stored, so the readSessions methods return null instead of
     * failing on a null delegate.
     */
    constructor(context: Context) : this(
        6,
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData ?: Bundle.EMPTY
    )

    constructor(database: WorkDatabase) : this(10, database)

    /**
     * The null check runs inside also, before EditTextHelper wraps the field. A null EditText
     * therefore fails with that message rather than later.
     */
    constructor(editText: EditText) : this(
        9,
        EditTextHelper(editText.also { OffsetFactory.requireNonNull(it, "editText cannot be null") })
    )

    /**
     * Picks the branch by kind. Kinds 0, 11, 12, 16 and 27 are named; every other kind takes the
     * review-list branch at the end.
     */
    override fun apply(input: Any?): Any? = when (kind) {
        0 -> {
            val loader = delegate as ProductDetailsLoader
            // fromCallable delays reading the source until subscription. An error becomes an empty
            // list, so subscribers get an empty emission instead of onError. The Int.MAX_VALUE
            // limit lets flatMap subscribe to every inner source at once.
            Observable.fromCallable(SourceCallable(5, loader.source))
                .onErrorReturnItem(emptyList<Any?>())
                .flatMap(MultiActionHandler(26, loader) as Function<Any, ObservableSource<Any>>, Int.MAX_VALUE)
        }
        11 -> {
            val uri = input as Uri
            delegate as SettingsRouter
            // Only four deep-link paths lead to a destination. Any other path, including an
            // unrecognised one, yields NoDestination.
            when (LinkUtil.deepLinkPath(uri)) {
                "date" -> DateSettings
                "help" -> Help
                "qotdNotify" -> QotdNotifications
                "selectExam" -> SelectExam
                else -> NoDestination
            }
        }
        12 -> {
            val itemId = (input as Number).toInt()
            val viewModel = delegate as SettingsViewModel
            // The state is read once, so every menu item is resolved against the same snapshot.
            val state = viewModel.currentState() as SettingsState
            var destination: SettingsDestination = NoDestination
            val user = state.user
            // Menu items only lead somewhere while a user is signed in
            if (user != null) {
                destination = when (itemId) {
                    R.id.menu_feedback -> Feedback
                    R.id.menu_help -> HelpCenter
                    R.id.menu_manageSubscription -> {
                        // Managing the subscription also needs exam data. With a user but no exam,
                        // the result is NoDestination.
                        val exam = state.examData
                        if (exam != null) {
                            ChoosePlan(ChoosePlanParams(exam, AnalyticsSource.SETTINGS))
                        } else {
                            NoDestination
                        }
                    }
                    R.id.menu_privacyPolicy -> PrivacyPolicy
                    R.id.menu_saveForLater -> SaveForLater
                    R.id.menu_termsOfUse -> TermsOfUse
                    R.id.menu_emailPreferences -> {
                        // The user id is appended by plain string concatenation, with no encoding.
                        val uri = Uri.parse("https://www.studyhub.example/email-preference-center/?id=" + user.userId)
                        // Tags the link with UTM parameters that name the app settings as the
                        // referral and navigation source.
                        val url = LinkUtil.addUtmParameters(
                            uri,
                            UtmParams(ReferralSource.APP_SETTINGS, NavigationSource.EPC_SETTINGS)
                        ).toString()
                        OpenUrl(url)
                    }
                    R.id.menu_dateSectionSettings -> Help
                    R.id.menu_examSection121Settings -> ExamSettings
                    R.id.menu_examSection291Settings -> ExamDetailsSettings
                    R.id.menu_notificationSectionQOTDSettings -> NotificationSettings
                    R.id.menu_qualitySection -> QotdNotifications
                    R.id.menu_quizzesSectionReviewSettings -> QuizReviewSettings
                    R.id.menu_selectExam -> SelectExam
                    R.id.menu_notificationDate -> DateSettings
                    else -> NoDestination
                }
            }
            destination
        }
        16 -> {
            val state = input as AccountState
            delegate as AccountModelMapper
            val user = state.user
            // A missing first or last name becomes an empty string so the text fields always get a
            // value. The email is passed through as is.
            AccountDetailsModel(user.firstName ?: "", user.lastName ?: "", user.email)
        }
        27 -> {
            val form = input as PasswordFormState
            delegate as PasswordFormMapper
            PasswordFormModel(form.currentPassword, form.newPassword, form.confirmation)
        }
        else -> {
            // Combined inputs: exam metadata, questions, quizzes, question of the day, premium flag
            val values = input as Array<*>
            // The array must hold exactly five values. For example, a four-element array throws
            // "Array of size 5 expected but got 4".
            if (values.size != 5) {
                throw IllegalArgumentException("Array of size 5 expected but got " + values.size)
            }
            delegate as ReviewDataMapper
            val metadata = values[0] as UserExamMetadata
            @Suppress("UNCHECKED_CAST")
            val questions = values[1] as List<Question>
            val quizzes = values[2] as List<*>
            @Suppress("UNCHECKED_CAST")
            val qotd = values[3] as Optional<Question>
            val hasPremium = values[4] as Boolean
            // Each quiz is mapped with QuizTransform(1) and flattened into its answers. distinctBy
            // keeps only the first answer for each DISTINCT_KEY, so later duplicates are dropped.
            val answers = quizzes.asSequence()
                .map(QuizTransform(1))
                .flatMap(AnswerSelectors.FLATTEN)
                .distinctBy(AnswerSelectors.DISTINCT_KEY)
                .toList()
            @Suppress("UNCHECKED_CAST")
            val items = (answers as List<Answer>).mapNotNull { answer ->
                val question = questions.firstOrNull { it.serial == answer.questionId }
                if (question != null) {
                    val flaggedIds = metadata.flaggedQuestionSerials
                    // A null flagged list counts as not flagged.
                    val isFlagged = flaggedIds != null && flaggedIds.contains(question.serial)
                    // Premium questions are locked without premium, except the question of the day
                    val isLocked = !hasPremium && question.isPaid &&
                        (OptionalUtils.valueOrNull(qotd) as Question?)?.serial != question.serial
                    AnsweredQuestion(question, answer, isFlagged, isLocked)
                } else {
                    null
                }
            }
            QuestionsLoaded(items)
        }
    }

    /**
     * Kind 5 reduces review changes. Every other kind reduces filter actions.
     */
    override fun apply(event: Any?, state: Any?): Any? = when (kind) {
        5 -> {
            val change = event as ReviewChange
            val current = state as ReviewState
            delegate as ReviewReducer
            // Changes are written to next, the value returned by current.copy(), and next is
            // returned even when nothing changed.
            val next = current.copy()
            when (change) {
                is ExamChanged -> {
                    // Re-sending the current exam changes nothing. A different exam also clears
                    // the selected subjects and the search text.
                    if (current.exam != change.exam) {
                        next.exam = change.exam
                        next.selectedSubjects = emptySet()
                        next.searchText = ""
                    }
                }
                is QuestionsLoaded -> next.questionsAndAnswers = change.items
                is TapEventChanged -> next.tapEvent = change.tapEvent
                is SearchTextChanged -> next.searchText = change.text
                is SubjectsChanged -> {
                    next.selectedSubjects = change.subjects
                    // Changing subjects also clears any pending tap event.
                    next.tapEvent = NoTapEvent
                }
                is TabChanged -> next.selectedTab = change.tab
                is ScrollPositionsChanged -> next.tabScrollPositions = change.positions
                else -> Unit
            }
            next
        }
        else -> {
            val action = event as FilterAction
            val current = state as FilterState
            delegate as FilterSheetReducer
            // Each filter action replaces exactly one field of the filter state and leaves the
            // others as they were.
            when (action) {
                is SetDifficulties -> current.copy(difficulties = action.value)
                is SetExams -> current.copy(exams = action.value)
                is SetExamAreas -> current.copy(examAreas = action.value)
                is SetUserTypes -> current.copy(userTypes = action.value)
            }
        }
    }

    override fun accept(input: Any?) {
        when (kind) {
            // Turns launch actions into navigation on the LaunchActivity behind the view model's
            // navigator.
            1 -> {
                val action = input as LaunchAction
                val viewModel = delegate as LaunchViewModel
                if (action is StartQuiz) {
                    val activity = viewModel.navigator as LaunchActivity
                    // The action's params are passed to the destination under the key "Params".
                    val args = com.bumptech.glide.d_2.g("Params" to action.params)
                    activity.navController.navigate(R.id.action_startQuiz, args, null)
                } else if (action is OpenQuiz) {
                    val activity = viewModel.navigator as LaunchActivity
                    val args = com.bumptech.glide.d_2.g("Params" to action.params)
                    activity.navController.navigate(R.id.action_openQuiz, args, null)
                } else if (action is CloseQuiz) {
                    (viewModel.navigator as LaunchActivity).navController.popBackStack()
                    // Closing pops the quiz off the back stack first, then posts HomeParams(true)
                    // to the home events.
                    viewModel.homeEvents.post(HomeParams(true))
                } else {
                    // NoAction and any other unlisted action cause no navigation.
                    action.equals(NoAction)
                }
            }
            14 -> {
                val model = input as AccountDetailsModel
                val fragment = delegate as AccountDetailsFragment
                // This must run while the fragment's binding is set; a null binding throws
                // NullPointerException. The same holds for the other binding reads in accept.
                val binding = fragment.binding!! as AccountDetailsBinding
                binding.firstNameText.setText(model.firstName)
                binding.lastNameText.setText(model.lastName)
                binding.emailText.setText(model.email)
            }
            15 -> {
                val viewModel = delegate as AccountDetailsViewModel
                (viewModel.navigator as LaunchActivity).navController.popBackStack()
            }
            17 -> {
                val model = input as AppPreferencesModel
                val fragment = delegate as AppPreferencesFragment
                val binding = fragment.binding!! as AppPreferencesBinding
                // The description and the radio group share one flag, so they are always shown or
                // hidden together.
                binding.submitAnswersDescription.visibility =
                    if (model.showSubmitAnswers) View.VISIBLE else View.GONE
                binding.submitAnswersRadioGroup.visibility =
                    if (model.showSubmitAnswers) View.VISIBLE else View.GONE
                binding.toolbar.menu.findItem(R.id.reset).isEnabled = model.resetEnabled
            }
            18 -> {
                val event = input as QuizEvent
                (delegate as QuizEventHandler).handle(event)
            }
            21 -> (delegate as BiometricController).onEvent(input as BiometricEvent)
            25 -> {
                val model = input as ChangePasswordModel
                val sheet = delegate as ChangePasswordSheet
                val binding = sheet.binding!! as ChangePasswordBinding
                val submitButton = binding.submitButton
                submitButton.isEnabled = model.submitEnabled
                // The submit state and the loading state are set separately, so the button can be
                // disabled without showing loading.
                submitButton.setLoading(model.loading)
                val errorAlert = binding.errorAlert
                errorAlert.setText(model.errorText)
                // showError drives both the alert's visibility and the error state of the
                // current-password field.
                errorAlert.visibility = if (model.showError) View.VISIBLE else View.GONE
                val currentPasswordField = binding.currentPasswordField
                currentPasswordField.setShowError(model.showError)
                // One cancelable flag controls dismissal of the sheet, the cancel button and all
                // three password fields. While it is false, the user can neither leave the sheet
                // nor edit the form.
                sheet.setCancelable(model.cancelable)
                binding.cancelButton.isEnabled = model.cancelable
                binding.newPasswordField.isEnabled = model.cancelable
                binding.confirmPasswordField.isEnabled = model.cancelable
                currentPasswordField.isEnabled = model.cancelable
            }
            else -> (delegate as PasswordFormHandler).handle(input as PasswordFormState)
        }
    }

    fun getCachedItem(): EntryResult? {
        val request = delegate as CacheRequest
        val store = request.store as EntryStore
        // Locking on the store makes marking the request active and looking up its key one step,
        // relative to other code that locks the same store.
        val entry = synchronized(store) {
            request.setActive(true)
            store.find((request.key as CacheKey).value)
        }
        // A found entry is wrapped with 0; a miss returns null.
        return if (entry != null) EntryResult(0, entry) else null
    }

    override suspend fun awaitUnit() = Unit

    /**
     * Returns null when the key is missing, so callers can tell an unset value from false. The two
     * methods below follow the same rule.
     */
    override fun readSessionsEnabled(): Boolean? = (delegate as Bundle).run {
        if (containsKey("firebase_sessions_enabled")) getBoolean("firebase_sessions_enabled") else null
    }

    override fun readSessionsSamplingRate(): Double? = (delegate as Bundle).run {
        if (containsKey("firebase_sessions_sampling_rate")) getDouble("firebase_sessions_sampling_rate") else null
    }

    override fun readSessionRestartTimeout(): Duration? = (delegate as Bundle).run {
        if (containsKey("firebase_sessions_sessions_restart_timeout")) {
            // The timeout is stored as whole seconds. For example, 1800 becomes a Duration of 30
            // minutes.
            getInt("firebase_sessions_sessions_restart_timeout").toDuration(DurationUnit.SECONDS)
        } else null
    }

    /**
     * commit writes synchronously and returns whether the write succeeded.
     */
    fun putIntPreference(value: Int, key: String): Boolean =
        (delegate as SharedPreferences).edit().putInt(key, value).commit()

    /**
     * A key that was never written reads as 0.
     */
    fun getIntPreference(key: String): Int = (delegate as SharedPreferences).getInt(key, 0)

    fun hideView(view: View) {
        // Only a view that has a parent is hidden. The panel update with 0 runs either way.
        if (view.parent != null) view.visibility = View.GONE
        (delegate as PanelController).update(0)
    }

    override fun onComplete(task: PendingTask) {
        (delegate as CountDownLatch).countDown()
    }

    override fun buildUseCase(): Any {
        return (delegate as DependencyHolder).let {
            // The holder's first value becomes the use case's source and the second its task
            // runner.
            UseCase(it.first as UseCaseSource, it.second as TaskRunner)
        }
    }

    fun getFirstItemLabel(): String =
        ((delegate as com.google.android.gms.internal.play_billing.e_2)[0] as BillingProduct).productId()
}
