/*
 * Routes incoming deep links and a "reauth" broadcast to sheets, the browser or navigation on the
 * launch activity's NavController, and starts a background purchase sync from the home screen.
 * handleDeepLink reads the link path from the intent data and picks one route: license activation,
 * the referrals sheet, or navigation gated on whether an exam is selected. onReceive reacts only
 * to the "reauth" action and pushes the delete-account destination unless that or the reauth login
 * screen is already showing. The navigating paths cast view to LaunchActivity, so they need it to
 * be one.
 */
package app.launch.support

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.widget.Toast
import com.cyriro.android.R
import com.cyriro.android.api.UtmParams
import com.cyriro.android.launch.LaunchActivity
import c9.LicenseCodeSheetUtil
import app.dispatch3.ReferralsSheetUtil
import java.util.Objects
import app.datastore.DatastoreFunction
import app.datastore.ReferralSource
import app.datastore.NavigationSource
import app.util.SimpleDialogUtil
import app.util.BrowserUtil
import androidx.navigation.NavDeepLinkRequest
import app.analytics2.AnalyticsTracker
import T3.BrowserLauncher
import app.util.LinkUtil
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

/**
 * Handles deep links opened in the app and the "reauth" broadcast.
 */
class DeepLinkReceiver(
    val model: MainModel,
    val view: DeepLinkView,
    val licenseCodeSheetUtil: LicenseCodeSheetUtil,
    val simpleDialogUtil: SimpleDialogUtil,
    val browserUtil: BrowserUtil,
    val referralsSheetUtil: ReferralsSheetUtil,
    val analytics: AnalyticsTracker,
    val resources: Resources,
) : BroadcastReceiver() {
  var purchaseSyncObserver: LambdaObserver<Any?>? = null

  /**
   * Does nothing for a null intent or one without data. A link whose path is "activateLicense" but
   * which lacks a license query parameter skips the first branch and is judged by the navigation
   * rule further down.
   */
  fun handleDeepLink(intent: Intent?) {
    if (intent == null) return
    val uri = intent.data ?: return

    with(model) {
      val path = LinkUtil.deepLinkPath(uri) ?: ""
      val queryParams = uri.queryParameterNames.map {
        it to (uri.getQueryParameter(it) ?: "")
      }.toMap()

      // assembled for analytics, not sent anywhere
      queryParams + ("path" to path)
    }

    // Whether an exam is currently selected decides most of the branches below.
    val hasSelectedExam = model.selectedExamData.currentExamData != null

    val url = LinkUtil.deepLinkPath(uri) ?: return

    val license = uri.getQueryParameter("license")

    // Example: a link with path activateLicense and license=X opens the license sheet with X when
    // an exam is selected; otherwise the same uri goes to the browser.
    if (url == "activateLicense" && license != null) {
      if (hasSelectedExam) {
        licenseCodeSheetUtil.show(license)
      } else {
        BrowserLauncher.openInBrowser(browserUtil.context, uri)
      }
      return
    }

    if (url == "referrals") {
      referralsSheetUtil.show(
          UtmParams(ReferralSource.APP_REFERRAL, NavigationSource.DEEP_LINK),
      )
      return
    }

    // Navigation happens in two cases: no exam is selected and the path is "emailAuth", or an exam
    // is selected and the path is anything else. So "emailAuth" with an exam selected, or any
    // other path without one, is dropped.
    if (!hasSelectedExam && url == "emailAuth" || hasSelectedExam && url != "emailAuth") {
      val activity = view as LaunchActivity
      // The intent is converted with toUri(0) and parsed back, and that uri is what gets matched
      // against the graph.
      val deepLinkUri = Uri.parse(intent.toUri(0))
      // only navigate when the navigation graph can resolve the link
      if (activity.navController.graph.matchDeepLink(NavDeepLinkRequest(deepLinkUri, null, null)) != null) {
        // NavController.navigate throws IllegalArgumentException for a request that matches no
        // destination, which the check above avoids.
        activity.navController.navigate(NavDeepLinkRequest(deepLinkUri, null, null), null)
      }
    }
  }

  fun showDeleteAccountRequestedDialog() {
    model.showDeleteAccountRequestedDialog()
  }

  /**
   * Runs only while the current destination is the home fragment. The chain takes the first
   * current user, passes it to DatastoreFunction, and turns any failure into a normal result
   * through PurchaseSyncResultHandler, so both ExamSyncTask actions still run, index 0 then 1, on
   * the datastore's main scheduler after observeOn.
   */
  fun syncPurchases() {
    val navDestination = (view as LaunchActivity)
        .navController
        .currentDestination

    if (navDestination == null || navDestination.id != R.id.homeFragment) {
      return
    }

    val datastore = model.datastore
    val userSubject = datastore.currentUserObs
    val purchaseSync = userSubject.take(1).firstOrError().flatMap(DatastoreFunction(datastore, 5))
        .observeOn(datastore.mainScheduler)
        .ignoreElement().toSingleDefault(Unit).onErrorReturn(PurchaseSyncResultHandler(0, model))
    val noOp = Functions.emptyConsumer<Any?>()
    val withFirstAction = purchaseSync.toObservable().doOnComplete(ExamSyncTask(model, 0))
    val withSecondAction = withFirstAction.doOnComplete(ExamSyncTask(model, 1))
    val ioScheduler = model.ioScheduler
    Objects.requireNonNull(ioScheduler, "scheduler is null")
    // Subscription starts on the io scheduler; the returned Disposable is not kept, and the empty
    // consumer ignores the emitted Unit.
    withSecondAction.subscribeOn(ioScheduler).subscribe(noOp)
  }

  override fun onReceive(
      context: Context?,
      intent: Intent?,
  ) {
    // A null intent or any other action returns here.
    if (intent?.action != "reauth") return

    val activity = view as LaunchActivity
    // Leaving early on these destinations means repeated broadcasts do not push another copy.
    if (activity.navController.currentDestination?.id == R.id.deleteAccountFragment) return
    if (activity.navController.currentDestination?.id == R.id.reauthLoginFragment) return

    // With no current destination nothing is shown or navigated.
    val openedFromId = activity.navController.currentDestination?.id ?: return
    // A missing user or email is passed on as an empty string.
    val email = model.datastore.currentUser?.email ?: ""

    Toast.makeText(activity, R.string.session_expired, Toast.LENGTH_LONG).show()
    val extras = com.bumptech.glide.d_2.g(
        "email" to email,
        "openedFromId" to openedFromId,
    )
    val animation = LinkUtil.navOptions(NavOptionsLambda.NAV_PUSH)

    activity.navController.navigate(R.id.deleteAccountFragment, extras, animation)
  }
}
