/*
 * Builds the app's shared services lazily from the Application context, each on first read: exam
 * repository, exam selection, preferences, analytics, user datastore and log reporter. Kotlin's
 * lazy is synchronized by default, so each object is built once even if threads race to it. The
 * datastore links itself into the repository when built, so the repository's datastore is set only
 * after userDatastore is first read. onCreate sets up the analytics client and the global Rx error
 * handler.
 */
package com.cyriro.android

import analytics.ElkWrapper
import android.app.Application
import app.analytics.MultiRoleHandler
import app.analytics2.AmplitudeWrapper
import app.analytics2.AnalyticsTracker
import app.analytics2.CrashlyticsWrapper
import app.analytics2.CustomerIOWrapper
import app.analytics2.IntercomWrapper
import app.datastore.AppPreferences
import app.datastore.ElkReporter
import app.datastore.EventLogHolder
import app.datastore.ExamRepository
import app.datastore.ExamSelection
import app.datastore.SessionBroadcaster
import app.datastore.SessionData
import app.datastore.UserDatastore
import app.di.SingletonCImpl
import com.amplitude.android.Amplitude
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import tracking.AnalyticsManager
import util.AdvertisingIdClientWrapper
import util.CollapsibleCardStateUtil
import util.CurrentDateTimeWrapper
import util.DeviceStorageUtil
import util.NotificationUtil

/**
 * The application: owns the app-wide objects that screens reach through it, the singletons of the DI graph.
 * They are made on first use, against the server at [serverUrl].
 */
class ContainerApplication : Application() {

    /** The app server's base URL: the "server.url" system property, which the start and the tests set. */
    val serverUrl: String get() = System.getProperty("server.url") ?: "http://127.0.0.1:1337/parse/"

    /**
     * The repository gets serverUrl as read at first use, so later changes to the property do not
     * reach it.
     */
    val examRepository by lazy { ExamRepository(serverUrl, SessionBroadcaster(this)) }
    val selectedExamData by lazy { ExamSelection(this) }
    val appPreferences by lazy { AppPreferences(this) }

    val analytics by lazy {
        AnalyticsTracker(AmplitudeWrapper(selectedExamData), IntercomWrapper(), CrashlyticsWrapper(), CustomerIOWrapper(),
            appPreferences)
    }

    /**
     * Reading this also builds the repository, selection, preferences and analytics it depends on,
     * if they are not built yet.
     */
    val userDatastore by lazy {
        UserDatastore(examRepository, SessionData(this), selectedExamData, appPreferences,
            DeviceStorageUtil(this, examRepository.moshi), NotificationUtil(this), CollapsibleCardStateUtil(this),
            CurrentDateTimeWrapper(), analytics, AdvertisingIdClientWrapper(), Schedulers.io())
            .also { examRepository.datastore = it }
    }

    /** The DI graph's app-wide component, over the objects above. */
    val singletonComponent by lazy { SingletonCImpl(this) }

    /**
     * Needs the repository's event log service and the datastore, so first use builds both.
     */
    val elkReporter by lazy {
        ElkReporter(ElkWrapper(EventLogHolder().also { it.service = examRepository.eventLog }), userDatastore, selectedExamData)
    }

    override fun onCreate() {
        super.onCreate()
        // Set at process start, before any screen can log through it.
        AnalyticsManager.amplitude = Amplitude()
        // An Rx error that no subscriber can take reaches the error reporter instead of crashing the app.
        RxJavaPlugins.setErrorHandler(MultiRoleHandler(10, this))
    }
}
