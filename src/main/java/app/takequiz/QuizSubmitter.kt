/*
 * Sends a finished quiz to the backend as a RecordQuizRequest. It first checks that an exam is
 * selected and that there are answers; otherwise it logs an analytics error and returns without
 * any network call. It picks the endpoint by exam mode, runs the call on the IO scheduler and
 * handles the result on the main scheduler. Successes go to QuizSubmitResultHandler, and errors go
 * to SubmissionFailureHandler, which also receives the retry callback.
 */
package app.takequiz

import app.datastore.ActionDispatcher
import app.datastore.QuizSubmitResultHandler
import app.datastore.UserDatastore
import app.exam.ExamMode
import com.cyriro.android.api.common.Quiz
import com.cyriro.android.api.request.RecordQuizRequest
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class QuizSubmitter(
    private val datastore: UserDatastore,
    val submissionDialogUtil: QuizSubmissionDialogUtil
) {

    private val timestampFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    /**
     * Review submissions bump attempts on the passed quiz itself, before validation, so the
     * increment stays even when submission returns early.
     */
    fun submitQuiz(quiz: Quiz, isReview: Boolean) {
        if (isReview) {
            quiz.attempts++
        }
        // The start date is placed in the device's default zone and written as ISO date-time with
        // its offset.
        val timestamp = quiz.startDate.date
            .atZone(ZoneId.systemDefault())
            .format(timestampFormatter)
        val examMode = quiz.examMode
        val answers = quiz.answers
        val timeSpent = quiz.timeSpent
        val attempts = quiz.attempts
        // Read after the optional increment, so error reports and the handlers see the review
        // attempt too.
        val attemptsAtTimeOfReport = attempts
        val parseQuizGuid = quiz.pointer?.objectId
        val examVersion = quiz.examVersion
        val quizGuid = quiz.quizGuid
        // When quizGuid is null, the fallback guid goes in s3FileNameUUID and s3ImportedObjectUUID
        // is null; otherwise s3FileNameUUID is null and s3ImportedObjectUUID carries quizGuid.
        val s3FileNameUUID = if (quizGuid == null) quiz.fallbackGuid else null
        val s3ImportedObjectUUID = quizGuid

        // A failed submission offers the retry dialog.
        val submissionFailure: (Throwable) -> Unit = {
            ActionDispatcher(this, 14, quiz)(it)
        }

        // With no selected exam, it logs the mode's display name, the answer count and the retry
        // count, then stops with no request and no retry dialog.
        val compositeKey = datastore.selectedExamData.currentExamData?.compositeKey
        if (compositeKey == null) {
            val exception = IllegalStateException("Cannot submit quiz with a null compositeKey.")
            val message = "${examMode.displayName()} submission failed."
            val answerCount = answers.size
            val throwableMessage = exception.message
            datastore.analytics.logQuizSubmissionError(
                message = message,
                answerCount = answerCount,
                retryCount = attemptsAtTimeOfReport,
                reason = throwableMessage,
                e = exception
            )
            return
        }

        // The zero-answer case is reported the same way and also stops before any request.
        if (answers.isEmpty()) {
            val exception = IllegalStateException("Cannot submit quiz with 0 answers.")
            val message = "${examMode.displayName()} submission failed."
            val answerCount = answers.size
            val throwableMessage = exception.message
            datastore.analytics.logQuizSubmissionError(
                message = message,
                answerCount = answerCount,
                retryCount = attemptsAtTimeOfReport,
                reason = throwableMessage,
                e = exception
            )
            return
        }

        // Incorrect is the remainder, so 10 answers with 7 correct gives correct 7 and incorrect
        // 3.
        val correctCount = answers.count { it.isCorrect }
        val incorrectCount = answers.size - correctCount
        val request = RecordQuizRequest(
            timestamp = timestamp,
            examId = compositeKey.examGuid.uppercase(),
            examMode = examMode,
            correct = correctCount,
            incorrect = incorrectCount,
            elapsedTime = timeSpent,
            answers = answers,
            originalQuizId = parseQuizGuid,
            examVersion = examVersion,
            s3FileNameUuid = s3FileNameUUID,
            s3ImportedObjectUuid = s3ImportedObjectUUID
        )

        val parseApi = datastore.parseApi
        // MISSED_QUESTIONS and LEVEL_UP each have their own endpoint; every other mode uses
        // recordQuiz.
        val observable = when (examMode) {
            ExamMode.MISSED_QUESTIONS -> parseApi.recordMissedQuestionsQuiz(request)
            ExamMode.LEVEL_UP -> parseApi.recordLevelUpQuiz(request)
            else -> parseApi.recordQuiz(request)
        }

        // The error handler is attached before the schedulers, so a failed call is replaced by
        // SubmissionFailureHandler's result rather than reaching the subscriber as an error.
        observable
            .onErrorResumeNext(SubmissionFailureHandler(datastore, examMode, request, attempts, answers, submissionFailure))
            .subscribeOn(datastore.ioScheduler)
            .observeOn(datastore.mainScheduler)
            .subscribe(
                ConsumerSingleObserver(
                    QuizSubmitResultHandler(datastore, examMode, attempts, compositeKey, answers),
                    Functions.ON_ERROR_MISSING
                )
            )
    }
}
