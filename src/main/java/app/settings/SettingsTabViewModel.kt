/*
 * Builds the settings tab's screen state from a single input record. The view model starts with an
 * empty SettingsTabInput, refresh copies the data store's user, app bundle, selected exam and exam
 * metadata into it, and toUpdate turns each input into a SettingsTabViewState. toUpdate derives a
 * greeting, an exam card with bookmark counts and an exam end date, and an optional study plan
 * card chosen by how the subscriptions cover the selected exam. It also builds a fixed list of
 * settings rows and a footer. All text comes from string resources reached through ResourceSource,
 * and handleState does nothing with the input.
 */
package app.settings

import android.view.View
import app.billing.SubscriptionHelper
import app.datastore.AppPreferences
import app.datastore.ExamSelection
import app.datastore.UserDatastore
import app.examversion.ExamVersionUpdateSource
import app.core.StateViewModel
import app.subscription.KeyType
import app.subscription.SubscriptionStatus
import app.theme.DeviceThemeUtil
import com.cyriro.android.util.AccessibleText
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import com.cyriro.android.R

/**
 * Keeps one SettingsTabInput as its state, written with setState and read back with currentState,
 * and maps it to SettingsTabViewState in toUpdate.
 */
class SettingsTabViewModel(
    private val resourceSource: ResourceSource,
    private val datastore: UserDatastore,
    private val selectedExamData: ExamSelection,
    private val deviceThemeUtil: DeviceThemeUtil,
    private val appPreferences: AppPreferences,
    private val examVersionUpdateSource: ExamVersionUpdateSource
) : StateViewModel<SettingsTabInput, SettingsTabViewState>() {

    init {
        // The initial input has no user, bundle, exam or metadata, empty guid and subscription
        // lists and no update flag, so toUpdate can run before refresh; it then yields empty
        // texts, a null study plan card and the create-account row.
        setState(
            SettingsTabInput(
                user = null,
                appBundle = null,
                examData = null,
                userExamMetadata = null,
                subscriptions = emptyList(),
                examUpdateAvailable = false,
                quizGuids = emptyList(),
                examQuizGuids = emptyList(),
                hasDifferentQuiz = false,
                studyType = null
            )
        )
    }

    /** Takes the data store's current user, app bundle, selected exam and its metadata into the input. */
    fun refresh() = setState(currentState().copy(user = datastore.currentUser, appBundle = datastore.appBundle,
        examData = selectedExamData.currentExamData, userExamMetadata = datastore.userExamMetadata))

    /**
     * Receiving a new input has no side effect here; every derived value is computed in toUpdate.
     */
    override fun handleState(state: SettingsTabInput) = Unit

    /**
     * Builds the whole view state from the input in one pass; missing parts of the input fall back
     * to empty strings, hidden views, zero counts or a null card.
     */
    override fun toUpdate(state: SettingsTabInput): SettingsTabViewState {

        val examNameText = state.examData?.name.orEmpty()

        // Prefers the first name and falls back to the display name when the first name is null or
        // empty; with no user the title is empty. Example: firstName "" and displayName "D" give
        // the title "D".
        val welcomeText = state.user?.let {
            if (it.firstName.isNullOrEmpty()) it.displayName else it.firstName
        } ?: ""

        // The subtitle appears only when a first name exists, so the display name is not shown
        // twice when it already serves as the title.
        val welcomeSubtitleVisibility =
            if (state.user?.firstName.isNullOrEmpty()) View.GONE else View.VISIBLE

        // The subtitle text is set even while the subtitle is hidden; with no user it is empty.
        val welcomeSubtitleText = state.user?.displayName ?: ""

        // Follows the subtitle rule: 2 title lines with a first name, otherwise 1, which includes
        // the case where the user is null.
        val welcomeMaxLines =
            if (state.user?.firstName.isNullOrEmpty()) 1 else 2

        // Exam card strings use the text formatter's resources; the study plan block below shadows
        // this name with the error mapper's resources, and the footer uses
        // resourceSource.resources.
        val textFormatter = resourceSource.textFormatter
        val resources = textFormatter.resources
        // A missing exam counts as not purchased.
        val isPurchased = state.examData?.isPurchased == true
        // The outdated flag needs both an unpurchased exam and a pending update, so a purchased
        // exam never shows it.
        val showExamCard = !isPurchased && state.examUpdateAvailable

        val examCardTitleText = state.examData?.name.orEmpty()
        val calculatedAppBundle = state.appBundle
        // Takes the version name from the bundle metadata entry whose examGuid equals the selected
        // exam's; with no exam, no bundle or no match the subtitle is empty.
        val examCardSubtitleText = calculatedAppBundle?.examMetadata?.find { examMetadata ->
            state.examData?.examGuid == examMetadata.examGuid
        }?.selectedVersionName ?: ""

        // Number of quiz guids that are also part of the exam's quiz guids
        val bookmarks = state.quizGuids.count { state.examQuizGuids.contains(it) }
        // Example: quizGuids [a, b, c] and examQuizGuids [b, c, d, e] give 2 of 4, and a guid
        // repeated in quizGuids is counted each time. Both the update wording and the normal
        // wording have a separate spoken form for accessibility.
        val bookmarksDescription = state.examQuizGuids.size.let { total ->

            if (state.examUpdateAvailable) {
                AccessibleText(
                    default = resources.getString(
                        R.string.settings_bookmarks_update,
                        bookmarks,
                        total
                    ),
                    accessibility = resources.getString(
                        R.string.settings_bookmarks_update_spoken,
                        bookmarks,
                        total
                    )
                )
            } else {
                AccessibleText(
                    default = resources.getString(
                        R.string.settings_bookmarks,
                        bookmarks,
                        total
                    ),
                    accessibility = resources.getString(
                        R.string.settings_bookmarks_spoken,
                        bookmarks,
                        total
                    )
                )
            }
        }

        // Formats the metadata end date with the scheduled exam date format; a missing date leaves
        // the placeholder argument empty.
        val lastUpdatedFormatted = state.userExamMetadata?.endDate?.value?.let {
            textFormatter.scheduledExamDateFormat.format(it)
        } ?: ""

        // The date text is always built, even with an empty date; whether it is shown depends on
        // lastUpdatedVisibility.
        val lastUpdatedText = resources.getString(
            R.string.settings_exam_date,
            lastUpdatedFormatted
        )

        // Visibility is checked on endDate itself, not on its value.
        val lastUpdatedVisibility = state.userExamMetadata?.endDate != null
        // examStudyMode is taken directly from hasDifferentQuiz.
        val examCardRow = ExamCardRow(
            isExamOutdated = showExamCard,
            examTitleText = examCardTitleText,
            examUpdateAvailableText = examCardSubtitleText,
            bookmarksText = bookmarksDescription,
            lastUpdatedText = lastUpdatedText,
            lastUpdatedVisibility = lastUpdatedVisibility,
            examStudyMode = state.hasDifferentQuiz
        )

        val errorMapper = resourceSource.errorMapper
        // The card is null when there is no bundle, no selected exam or a purchased exam.
        // Otherwise exactly one branch applies, tested in this order: an active subscription, a
        // provider subscription, a sub-exam subscription, a subscription that simply includes the
        // exam, and finally a summary of the latest plan and the other covered exams.
        val studyPlanCardState: LoadedState? = state.appBundle?.run {
            state.examData?.let { examData ->

                val examGuid = examData.examGuid
                val examGuidValue = examGuid.value
                // This single matched subscription drives the first four branches; the last branch
                // looks at the whole subscription list.
                val subscription = SubscriptionHelper.findSubscription(state.subscriptions, examGuid)

                val calculatedDateFormatter = errorMapper.dateFormatter
                // Shadows the outer resources, so from here on strings come from the error
                // mapper's resources.
                val resources = errorMapper.resources
                val examName = examData.name

                if (examData.isPurchased) {
                    null
                } else if (subscription?.isActive() == true) {
                    // With a status description, the title is that text, a slash and the period
                    // label; for example, description D with KeyType.YEAR gives "D/" followed by
                    // the year string. Without a description it is the plain plan name. Both whens
                    // cover every KeyType with no else branch, so a new key type must be added to
                    // each.
                    val renewalText = subscription.statusDescription?.let {
                        when (subscription.keyType) {
                            KeyType.SIXMONTHS -> "$it/" + resources.getString(R.string.study_plan_six_months)

                            KeyType.YEAR -> "$it/" + resources.getString(R.string.study_plan_year)

                            KeyType.TWOYEAR -> "$it/" + resources.getString(R.string.study_plan_two_years)
                        }
                    } ?: run {
                        when (subscription.keyType) {
                            KeyType.SIXMONTHS -> resources.getString(R.string.study_plan_six_month_plan)
                            KeyType.YEAR -> resources.getString(R.string.study_plan_one_year_plan)
                            KeyType.TWOYEAR -> resources.getString(R.string.study_plan_two_year_plan)
                        }
                    }

                    // Auto-renewing plans show the renewal date in the renew color, and other
                    // plans show the expiry date in the expiry color; both use the subscription
                    // end date.
                    val (descriptionText, textColor) = if (subscription.autoRenew) {
                        resources.getString(
                            R.string.study_plan_renews,
                            calculatedDateFormatter.format(subscription.endDate.value)
                        ) to R.color.study_plan_renews
                    }
                    else {
                        resources.getString(
                            R.string.study_plan_expires,
                            calculatedDateFormatter.format(subscription.endDate.value)
                        ) to R.color.study_plan_expires
                    }

                    // An open renewal gets a visible renew button, an active plan gets a hidden
                    // manage button, and any other status gets a visible get-plan button.
                    val renewal = when (subscription.statusInfo.status) {

                        SubscriptionStatus.RENEWAL_OPEN -> {

                            StudyPlanRenewal(
                                descriptionColor = textColor,
                                buttonText = R.string.study_plan_renew,
                                buttonIcon = 2131362926,
                                titleText = renewalText,
                                descriptionText = descriptionText,
                                isButtonVisible = true
                            )
                        }

                        SubscriptionStatus.ACTIVE -> {

                            StudyPlanRenewal(
                                descriptionColor = textColor,
                                buttonText = R.string.study_plan_manage,
                                buttonIcon = 2131362928,
                                titleText = renewalText,
                                descriptionText = descriptionText,
                                isButtonVisible = false
                            )
                        }
                        else -> {
                            StudyPlanRenewal(
                                descriptionColor = textColor,
                                buttonText = R.string.study_plan_get_plan,
                                buttonIcon = 2131362928,
                                titleText = renewalText,
                                descriptionText = descriptionText,
                                isButtonVisible = true
                            )
                        }
                    }
                    renewal
                }
                else if (subscription?.isProvider(examGuidValue) == true) {
                    val descriptionText = resources.getString(
                        R.string.study_plan_expires,
                        calculatedDateFormatter.format(subscription.endDate.value)
                    )
                    // Counts whole years between now and the end date, truncated. An end date 4
                    // years 11 months ahead gives 4 and true, exactly 5 years gives false, and a
                    // past date gives a negative count and true. The result depends on the device
                    // clock at each call of toUpdate.
                    val expiresWithinFiveYears =
                        ChronoUnit.YEARS.between(LocalDateTime.now(), subscription.endDate.value) < 5L

                    // The active question count comes from the bundle metadata for this exam, or
                    // is 0 when the exam is not listed.
                    val userExamMeta = this@run.examMetadata.find {
                        it.examGuid == examGuid
                    }

                    val questionCount = userExamMeta?.activeQuestions ?: 0

                    // Arguments are positional: the expiry text, the question summary, then the
                    // five-year flag.
                    StudyPlanPrompt(
                        descriptionText,
                        resources.getString(
                            R.string.study_plan_exam_questions,
                            questionCount,
                            examName
                        ),
                        expiresWithinFiveYears
                    )
                }
                else if (subscription?.isSubExam(examGuidValue) == true) {
                    val userExamMeta = this@run.examMetadata.find {
                        it.examGuid == examGuid
                    }

                    val questionCount = userExamMeta?.activeQuestions ?: 0
                    val titleText = resources.getString(
                        R.string.study_plan_sub_exam_title,
                        examName
                    )
                    val descriptionText = resources.getString(
                        R.string.study_plan_exam_questions,
                        questionCount,
                        examName
                    )

                    // A sub exam gets a fixed title resource plus a title naming the exam and a
                    // line with its active question count.
                    StudyPlanMessage(
                        titleTextResId = R.string.study_plan_sub_exam,
                        titleText = titleText,
                        descriptionText = descriptionText
                    )
                }
                else if (subscription != null && subscription.hasExam(examGuidValue) &&
                    !subscription.isProvider(examGuidValue) && !subscription.isSubExam(examGuidValue)
                ) {
                    // Reached when the matched subscription includes the exam without being its
                    // provider or making it a sub exam; the question count is looked up the same
                    // way as above.
                    val userExamMeta = this@run.examMetadata.find {
                        it.examGuid == examGuid
                    }

                    val questionCount = userExamMeta?.activeQuestions ?: 0
                    StudyPlanMessage(
                        titleTextResId = R.string.study_plan_included,
                        titleText = resources.getString(
                            R.string.study_plan_included_title,
                            examName
                        ),
                        descriptionText = resources.getString(
                            R.string.study_plan_exam_questions,
                            questionCount,
                            examName
                        )
                    )

                } else {
                    // Latest-ending subscription that is active or includes this exam
                    val recentSub = state.subscriptions.filter {
                        it.isActive() || it.hasExam(examGuidValue)
                    }.maxByOrNull {
                        // When end dates tie, the first subscription found is kept; an empty
                        // filter result gives null.
                        it.endDate.value
                    }

                    val subscriptionText: String
                    val buttonText: Int
                    val isSubscribed: Boolean

                    // A recent plan yields its end date and a button chosen by its status, with
                    // STICKY_GRACE_PERIOD asking for a payment update. With no recent plan the
                    // content is empty, the button is renew and isSubscribed is false.
                    if (recentSub != null) {
                        subscriptionText = resources.getString(
                            R.string.study_plan_ends,
                            calculatedDateFormatter.format(recentSub.endDate.value)
                        )
                        buttonText = when (recentSub.statusInfo.status) {
                            SubscriptionStatus.RENEWAL_OPEN -> R.string.study_plan_renew
                            SubscriptionStatus.ACTIVE -> R.string.study_plan_manage
                            SubscriptionStatus.STICKY_GRACE_PERIOD -> R.string.study_plan_update_payment
                            else -> R.string.study_plan_get_plan
                        }
                        isSubscribed = true
                    }
                    else {
                        subscriptionText = ""
                        buttonText = R.string.study_plan_renew
                        isSubscribed = false
                    }

                    val userExamMeta = this@run.examMetadata.find {
                        it.examGuid == examGuid
                    }

                    // Shows the total and active question counts for the selected exam, both 0
                    // when its metadata is absent.
                    val planInformationText = resources.getString(
                        R.string.study_plan_questions,
                        userExamMeta?.totalQuestions ?: 0,
                        userExamMeta?.activeQuestions ?: 0
                    )

                    // Other exams of the bundle, grouped by how a current subscription covers them
                    val otherExams = this@run.examMetadata.filter {
                        // Drops the selected exam while ignoring case; distinctBy then keeps the
                        // first entry for each exact guid value.
                        !it.examGuid.value.equals(examGuidValue, ignoreCase = true)
                    }.distinctBy { it.examGuid.value }

                    // Each of the three groups requires a current subscription, and an exam can
                    // fall into more than one group because any subscription in the list may match
                    // it.
                    val providerExams = otherExams.filter { meta ->
                        val metaGuid = meta.examGuid.value
                        state.subscriptions.any { it.isProvider(metaGuid) && it.isCurrent() }
                    }

                    val subExams = otherExams.filter { meta ->
                        val metaGuid = meta.examGuid.value
                        state.subscriptions.any { it.isSubExam(metaGuid) && it.isCurrent() }
                    }

                    val indirectExams = otherExams.filter { meta ->
                        val metaGuid = meta.examGuid.value
                        state.subscriptions.any {
                            // An indirect exam is one included by a current subscription that is
                            // neither its provider nor a sub-exam subscription for it.
                            it.hasExam(metaGuid) && !it.isProvider(metaGuid) && !it.isSubExam(metaGuid) &&
                                it.isCurrent()
                        }
                    }

                    // Merges the three groups without duplicates to count how many distinct exams
                    // are covered.
                    val recentPlanSets = (providerExams + subExams + indirectExams).distinctBy { it.examGuid.value }

                    val separator = "."
                    // Two or more covered exams are joined with a period. Exactly one exam gets
                    // the suffix of its first group, in the order provider, sub exam, included; no
                    // exam gives an empty text. Example: a single exam covered both as provider
                    // and as sub exam is joined with the provider suffix.
                    val availablePlanDescription: CharSequence = if (recentPlanSets.size > 1) {
                        errorMapper.join(recentPlanSets, separator)
                    } else if (providerExams.isNotEmpty()) {
                        errorMapper.join(providerExams, " " + resources.getString(R.string.study_plan_provider_suffix))
                    } else if (subExams.isNotEmpty()) {
                        errorMapper.join(subExams, " " + resources.getString(R.string.study_plan_sub_exam_suffix))
                    } else if (indirectExams.isNotEmpty()) {
                        errorMapper.join(indirectExams, " " + resources.getString(R.string.study_plan_included_suffix))
                    } else {
                        ""
                    }

                    // The description is visible only when the joined text is non-empty.
                    StudyPlanSubscribed(
                        contentText = subscriptionText,
                        buttonText = buttonText,
                        isSubscribed = isSubscribed,
                        availablePlanExamTitleText = planInformationText,
                        availablePlanDescriptionText = availablePlanDescription,
                        isDescriptionVisible = availablePlanDescription.length > 0
                    )
                }
            }
        }

        // The create-account row appears only when no study type is set and no exam update is
        // pending. Otherwise ResultListener fills its slot, so the list always has seven entries
        // in a fixed order.
        val createAccountMetadata = if (state.studyType == null && !state.examUpdateAvailable) {
            SettingsItemRow(R.drawable.ic_settings_create_account, R.string.settings_create_account, R.id.menu_saveForLater, true)
        }
        else {
            ResultListener
        }

        val settingsItems = listOf(
            SettingsItemRow(R.drawable.ic_settings_feedback, R.string.settings_feedback, R.id.menu_feedback, true),
            SettingsItemRow(R.drawable.ic_settings_terms, R.string.settings_terms_of_use, R.id.menu_termsOfUse, false),
            SettingsItemRow(R.drawable.ic_settings_manage_subscription, R.string.settings_manage_subscription, R.id.menu_manageSubscription, false),
            SettingsItemRow(R.drawable.ic_settings_help, R.string.settings_help, R.id.menu_help, false),
            SettingsItemRow(R.drawable.ic_settings_email, R.string.settings_email_preferences, R.id.menu_emailPreferences, false),
            createAccountMetadata,
            SettingsItemRow(R.drawable.ic_settings_privacy_policy, R.string.settings_privacy_policy, R.id.menu_privacyPolicy, false)
        )

        val appResources = resourceSource.resources
        val versionName = appResources.getString(R.string.settings_version)
        // The footer string is formatted with the version label joined to a fixed version string,
        // plus a fixed number.
        val copyrightText = appResources.getString(
            R.string.settings_footer,
            "$versionName 3.17.0",
            342
        )

        // The title and subtitle fields take the greeting values, and studyPlanCardRow may be
        // null.
        return SettingsTabViewState(
            examNameText = examNameText,
            titleText = welcomeText,
            titleMaxLines = welcomeMaxLines,
            subtitleText = welcomeSubtitleText,
            subtitleVisibility = welcomeSubtitleVisibility,
            examCardRow = examCardRow,
            studyPlanCardRow = studyPlanCardState,
            itemRows = settingsItems,
            footerRow = FooterRow(copyrightText),
        )
    }


}
