/*
 * Hosts the app's navigation graph and wires up launch-time work. onCreate binds the layout, finds
 * the NavController and builds a DeepLinkReceiver from the activity component's MainModel and from
 * sheet, dialog and browser helpers. That receiver is registered for the non-exported "reauth"
 * broadcast and handles the launch intent only on a fresh start. It handles each later intent
 * through onNewIntent and is unregistered in onDestroy. Each resume syncs purchases and runs an
 * ActionDispatcher pipeline on the IO scheduler. Create-account navigation goes to that screen's
 * presenter, and completeLogin stores the user before replacing the back stack with home.
 */
package com.cyriro.android.launch

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.databinding.LaunchBinding
import app.createaccount.LaunchView
import app.dispatch4.MultiDispatcher
import app.createaccount.UiAction
import app.stats.StatsTabNavigator
import app.dispatch3.ReferralsSheetUtil
import app.launch.support.ActionDispatcher
import app.launch.support.DeepLinkReceiver
import app.launch.support.DeepLinkView
import app.launch.support.MainModel
import app.launch.support.ProductDetailsLoader
import com.android.billingclient.api.BillingStandIn
import io.reactivex.rxjava3.core.Observable
import app.util.BrowserUtil
import app.util.SimpleDialogUtil
import c9.LicenseCodeSheetUtil
import com.cyriro.android.ContainerApplication
import com.cyriro.android.R
import com.cyriro.android.api.common.ParseUser
import com.cyriro.android.authentication.createaccount.CreateAccountFragment
import app.di.ActivityCImpl
import dagger.hilt.internal.GeneratedComponentManager
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The launcher: hosts the app's screens in the `mobile_navigation` graph. Its [deepLinkReceiver] opens the links it
 * is launched with, answers the "reauth" broadcast, syncs purchases on home and shows a pending account deletion.
 */
class LaunchActivity : AppCompatActivity(), LaunchView, DeepLinkView, StatsTabNavigator, app.takequiz.TakeQuizNavigator, GeneratedComponentManager<Any> {
    /**
     * These three are set in onCreate; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    lateinit var deepLinkReceiver: DeepLinkReceiver
    lateinit var binding: LaunchBinding

    /**
     * The order here matters: the NavController and the model must exist before deepLinkReceiver
     * is built, and the receiver must exist before it is registered or given the intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)
        binding = LaunchBinding.bind(this)
        // This only works after setContentView has inflated the layout, and the cast throws if
        // navHostFragment is not a NavHostFragment.
        navController = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        val app = application as ContainerApplication
        val datastore = app.userDatastore
        // The first read of activityComponent creates it. mainModel is a provider, and the result
        // of its get() is cast to MainModel.
        val model = activityComponent.mainModel.get() as MainModel
        deepLinkReceiver = DeepLinkReceiver(model, this, LicenseCodeSheetUtil(supportFragmentManager, resources, datastore),
            SimpleDialogUtil(supportFragmentManager), BrowserUtil(this), ReferralsSheetUtil(supportFragmentManager, datastore),
            app.analytics, resources)
        // RECEIVER_NOT_EXPORTED means only senders inside the app can deliver "reauth" to this
        // receiver.
        ContextCompat.registerReceiver(this, deepLinkReceiver, IntentFilter("reauth"), ContextCompat.RECEIVER_NOT_EXPORTED)
        // A non-null bundle means the activity is being recreated, and handling the intent again
        // would repeat the deep link and the deletion dialog.
        if (savedInstanceState == null) {
            deepLinkReceiver.handleDeepLink(intent)
            deepLinkReceiver.showDeleteAccountRequestedDialog()
        }
    }

    /** The activity's component in the DI graph: its activity-scoped providers; it builds its Hilt fragments' components. */
    val activityComponent by lazy { ActivityCImpl((application as ContainerApplication).singletonComponent, this) }

    /**
     * Returns the one lazily built instance, so onCreate and every lookup through
     * GeneratedComponentManager share the same component.
     */
    override fun generatedComponent(): Any = activityComponent

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent for an instance that is already running arrives here instead of in onCreate,
        // so its link is handled without the deletion dialog.
        deepLinkReceiver.handleDeepLink(intent)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not just on creation, so each return to the activity checks
        // purchases again.
        deepLinkReceiver.syncPurchases()
        // The user's Play purchases that still need it are acknowledged.
        val purchases = ProductDetailsLoader(BillingStandIn::acknowledge) { BillingStandIn.purchases.toList() }
        (ActionDispatcher(0, purchases).apply(null) as Observable<*>).subscribeOn(Schedulers.io()).subscribe({}, {})
    }

    override fun onDestroy() {
        // A theme change recreates every activity AppCompat holds; under Robolectric that includes the activities of
        // earlier tests, whose registrations went with their host: only a registration still held is undone.
        runCatching { unregisterReceiver(deepLinkReceiver) }
        super.onDestroy()
    }

    /**
     * This may only be called while a CreateAccountFragment is the nav host's primary navigation
     * fragment; otherwise the !! or the cast throws.
     */
    override fun navigate(action: UiAction) {
        // The create-account screen's navigation (dispatch4 MultiDispatcher kind 20), for the screen shown.
        val screen = supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment
        MultiDispatcher(20, (screen as CreateAccountFragment).presenter).accept(action)
    }

    /** The launch flow (sign-up or log-in) that runs before the main screen. */
    val launchFlow = LaunchFlow()

    /**
     * Returns the same LaunchFlow for the activity's lifetime, and a recreated activity starts
     * with a new, unfinished flow.
     */
    fun flowHandler() = launchFlow

    /** Times the start of the app. */
    val startup = StartupTracker()

    /**
     * The tracker is created with the activity, so startedAt holds the activity's construction
     * time until reset is called.
     */
    fun startupTracker() = startup

    /** Opens the main screen with [args]; the launch flow's screens leave the back stack. */
    fun openMainScreen(args: Bundle?) =
        navController.navigate(R.id.homeFragment, args, NavOptions.Builder().setPopUpTo(R.id.mobile_navigation, true).build())

    /** Signs [user] in (logged in with a password) and opens the main screen. */
    fun completeLogin(user: ParseUser) {
        (application as ContainerApplication).userDatastore.loginUser(user, false)
        // The user is stored before navigating, so it is already in the datastore when home is
        // created; popping up to mobile_navigation inclusively leaves home as the only screen.
        openMainScreen(null)
    }
}
