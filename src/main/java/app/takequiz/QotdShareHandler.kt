/*
 * Shares a question-of-the-day link for the current exam each time a Unit signal arrives. It logs
 * an analytics event, builds a share URL from the exam and user in the view model's current state,
 * adds UTM parameters, and opens the system share chooser from the launch activity.
 */
package app.takequiz

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import com.cyriro.android.api.UtmParams
import com.cyriro.android.launch.LaunchActivity
import com.cyriro.android.receivers.ShareSheetBroadcastReceiver
import io.reactivex.rxjava3.functions.Consumer as LifecycleObserver
import app.takequiz.TakeQuizViewModel as TakeQuizViewModel2
import app.datastore.NavigationSource
import app.datastore.ReferralSource
import app.util.LinkUtil

class QotdShareHandler(val host: TakeQuizPresenter, val dispatcher: TakeQuizViewModel2) :
    LifecycleObserver<Unit> {
    override fun accept(value: Unit) {
        host.analytics.trackQotdShared()
        // The cast throws ClassCastException if the view model's state is not a QuizScreenState
        // when the share fires.
        val state = dispatcher.currentState() as QuizScreenState
        // The GUID is upper-cased once and reused in both the URL and the broadcast extra, so both
        // carry the same form.
        val quizUrl =
            (state.examData.compositeKey.examGuid.uppercase()).toString()
        val v =
            (state.examData.compositeKey.examVersion.value).toString()
        val string = (state.userId).toString()
        val uri: Uri = Uri.parse(
            "https://share-site.example/share/nursingschool/qotd?examGuid=" + quizUrl + "&version=" + v + "&userId=" + string + "&bundleId=9970muCFGV"
        )

        // Marks the link as an in-app share that came from the question of the day. The result is
        // sent as plain text, not as a Uri extra.
        var share: String = LinkUtil.addUtmParameters(
            uri,
            UtmParams(
                ReferralSource.APP_SHARE,
                NavigationSource.QOTD
            )
        ).toString()

        // Throws ClassCastException if the navigator is not a LaunchActivity. The activity serves
        // both as the PendingIntent context and as the starter of the chooser.
        val launchActivity: LaunchActivity = host.navigator as LaunchActivity

        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, share)
            type = "text/plain"
        }
        // The chooser reports the picked target through this immutable broadcast with request code
        // 0, delivered to ShareSheetBroadcastReceiver; an earlier share's broadcast takes this exam's extras.
        val chooser = Intent.createChooser(intent, null, PendingIntent.getBroadcast(
            launchActivity,
            0,
            Intent(launchActivity, ShareSheetBroadcastReceiver::class.java)
                .putExtra("ExamGuid", quizUrl),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        ).intentSender)

        launchActivity.startActivity(chooser)
    }

}
