package com.cyriro.android

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.cyriro.android.launch.LaunchActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import server.ParseServerStandIn
import java.io.File

/**
 * The README's start command: `mvn -B test -Dtest=Start` (`-Dlink=<uri>` launches with a link). Starts the server stand-in, launches LaunchActivity under Robolectric,
 * prints the visible texts of the screen and saves a screenshot as target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        // The app's server: the stand-in, on 127.0.0.1, which the app's base URL setting points at.
        val server = ParseServerStandIn().start()
        System.setProperty("server.url", server.url)
        println("== server stand-in: ${server.url}")
        // -Dlink=<uri>: launched with that link, as from a browser or an e-mail.
        val link = System.getProperty("link")?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
        val activity = Robolectric.buildActivity(LaunchActivity::class.java, link).setup().get()
        ShadowLooper.idleMainLooper()
        val root = activity.window.decorView
        println("== screen: ${activity.navController.currentDestination?.label ?: activity.navController.currentDestination?.displayName}")
        visibleTexts(root).forEach { println("  $it") }
        // Dialogs and sheets (a link's licence or referral sheet) show in their own windows.
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { dialog ->
            println("== dialog: ${dialog.tag}")
            dialog.dialog?.window?.decorView?.let { view -> visibleTexts(view).forEach { println("  $it") } }
        }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: target/screenshot.png (${bitmap.width}x${bitmap.height})")
    }

    companion object {
        /** The texts of the shown views, depth first. */
        fun visibleTexts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.toString()?.let { "[$it]" })
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
