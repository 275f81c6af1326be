/*
 * Launches the app to look at one screen, with no assertions. It starts a ParseServerStandIn and
 * points the app's server.url property at it, then launches LaunchActivity, optionally with a
 * -Dlink view intent. With -Dscreen it also signs up a user, selects an exam and navigates to that
 * destination. Last, it prints the current destination and the shown texts of the window and of
 * every open dialog, and draws the decor view into a PNG. The companion's await blocks on an app
 * Single while the main looper keeps running, and other tests reuse it.
 */
package com.cyriro.android

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.cyriro.android.api.SelectedExamData.ExamData
import com.cyriro.android.api.common.CompositeKey
import com.cyriro.android.api.common.ExamVersion
import com.cyriro.android.api.common.ParseUser
import com.cyriro.android.chooseplan.common.ChoosePlanParams
import androidx.lifecycle.SavedStateHandle
import app.di.ViewModelCImpl
import app.launch.support.ActionDispatcher
import app.stats.StatsTabTest
import app.takequiz.QuizLauncher
import launcher.LaunchViewModel
import launcher.StartQuiz
import com.cyriro.android.launch.LaunchActivity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import server.ParseServerStandIn
import java.io.File

/**
 * The README's start command: `mvn -B test -Dtest=Start` (`-Dlink=<uri>` launches with a link). Starts the server
 * stand-in, launches LaunchActivity under Robolectric, prints the visible texts of the screen and saves a screenshot
 * as target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        // The app's server: the stand-in, on 127.0.0.1, which the app's base URL setting points at.
        val server = ParseServerStandIn().start()
        // The property is set before buildActivity below, so it is already in place when
        // LaunchActivity and the application start up.
        System.setProperty("server.url", server.url)
        println("== server stand-in: ${server.url}")
        // -Dlink=<uri>: launched with that link, as from a browser or an e-mail.
        val link = System.getProperty("link")?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
        // A null link gives buildActivity no intent, so Robolectric uses its default one. setup()
        // takes the activity through create, start, resume and visible.
        val activity = Robolectric.buildActivity(LaunchActivity::class.java, link).setup().get()
        // Runs the main-looper work queued while the activity came up, before anything is read
        // from it.
        ShadowLooper.idleMainLooper()
        // -Dscreen=<destination id in mobile_navigation> (its "Fragment" suffix may be left off): a user signs up through
        // the app's data store, picks the stand-in's first exam, and the app navigates there.
        System.getProperty("screen")?.takeIf { it.isNotEmpty() }?.let { screen ->
            val app = activity.application as ContainerApplication
            val ds = app.userDatastore
            val email = "start@example.com"
            // signUp returns a Single, and await blocks until it yields the new user, which is
            // then logged in. The cast fails if the service yields another type.
            ds.loginUser(await(app.examRepository.service.signUp(mapOf("username" to email, "email" to email, "password" to "pw1"))) as ParseUser, true)
            // Each step awaits the one before, so the login has finished before the bundle fetch,
            // and the fetch before the exam selection.
            await(ds.fetchAppBundle())
            val exam = ExamData("Registered Nurse", CompositeKey("RN01", ExamVersion(1)), false, false)
            await(ds.selectExam(exam))
            // The stats tab shows the user's quizzes: two are recorded today, and the tab's loads from the server settle.
            if (screen == "statsTab") StatsTabTest.recordQuizzes(app)
            // getIdentifier returns 0 when no id has the name. For "statsTab" the bare name is
            // tried first, then "statsTabFragment". If both miss, id stays 0.
            val id = activity.resources.getIdentifier(screen, "id", activity.packageName).takeIf { it != 0 }
                ?: activity.resources.getIdentifier(screen + "Fragment", "id", activity.packageName)
            // The take-quiz screen opens as home opens a quick quiz: its params from the graph's QuizLauncher, StartQuiz's navigation.
            if (id == R.id.takeQuizFragment) ActionDispatcher(1, LaunchViewModel(activity)).accept(StartQuiz(
                ViewModelCImpl(app.singletonComponent, SavedStateHandle()).get<QuizLauncher>(0).buildQuick10QuizParams()))
            else activity.navController.navigate(id, if (id == R.id.choosePlanFragment) bundleOf("Params" to ChoosePlanParams(exam)) else null)
            // Runs the navigation and whatever it posts before the waits below.
            ShadowLooper.idleMainLooper()
            // The questions load from the stand-in; the Compose pages draw as frames pass.
            if (id == R.id.takeQuizFragment) repeat(40) { Thread.sleep(50); ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS) }
            // The stats tab gets twenty rounds, about one second, with pending looper tasks run
            // but the clock not advanced.
            if (screen == "statsTab") repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
        }
        val root = activity.window.decorView
        // Falls back to displayName when the destination has no label. Prints null when there is
        // no current destination.
        println("== screen: ${activity.navController.currentDestination?.label ?: activity.navController.currentDestination?.displayName}")
        visibleTexts(root).forEach { println("  $it") }
        // Dialogs and sheets (a link's licence or referral sheet) show in their own windows.
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { dialog ->
            println("== dialog: ${dialog.tag}")
            // A dialog fragment whose dialog or window is still null is listed by tag with no
            // texts under it.
            dialog.dialog?.window?.decorView?.let { view -> visibleTexts(view).forEach { println("  $it") } }
        }
        // coerceAtLeast(1) keeps createBitmap from throwing on a zero width or height when the
        // view was never laid out. The screenshot is then 1x1.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and outputStream throws if target does
        // not exist. PNG is lossless, so the quality argument 100 has no effect.
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: target/screenshot.png (${bitmap.width}x${bitmap.height})")
    }

    companion object {
        /** The value of a Single of the app's, with the main looper (where the data store answers) running meanwhile. */
        fun await(single: Any?): Any? {
            // result stays null until the success or error callback runs. Those callbacks may come
            // through the main looper, so the loop below idles it between 2 ms sleeps.
            var result: Result<Any?>? = null
            @Suppress("UNCHECKED_CAST")
            Single.wrap(single as SingleSource<Any?>).subscribe({ result = Result.success(it) }, { result = Result.failure(it) })
            // Waits at most ten seconds. If nothing has arrived by then, result!! throws a
            // NullPointerException. Otherwise getOrThrow rethrows the Single's error in the
            // caller.
            val end = System.currentTimeMillis() + 10_000
            while (result == null && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(2) }
            return result!!.getOrThrow()
        }

        /** The texts of the shown views, depth first. */
        fun visibleTexts(view: View): List<String> = when {
            // isShown is false when the view or any ancestor is not visible, or when it is not
            // attached to a window. The whole subtree is then skipped.
            !view.isShown -> emptyList()
            // Gives the text, or the hint in brackets when the text is blank. For example, an
            // empty field with hint Email gives [Email]; with neither there is no entry. Buttons
            // and EditTexts are TextViews, so they are handled here.
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.toString()?.let { "[$it]" })
            // Children are visited in index order, so their texts come out in that order.
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
