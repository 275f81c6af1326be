/*
 * Checks that Robolectric starts the app's own application class. It then builds LaunchActivity
 * through its whole lifecycle and checks that its nav controller holds the mobile_navigation graph
 * and sits on that graph's start destination.
 */
package com.cyriro.android

import com.cyriro.android.launch.LaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {
    @Test
    fun startsTheAppAndHostsTheNavigationGraph() {
        assertTrue(RuntimeEnvironment.getApplication() is ContainerApplication)
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        assertEquals(R.id.mobile_navigation, activity.navController.graph.id)
        assertEquals(activity.navController.graph.startDestinationId, activity.navController.currentDestination?.id)
    }
}
