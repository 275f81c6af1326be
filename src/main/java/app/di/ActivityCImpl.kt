/*
 * Holds one LaunchActivity's objects in the DI graph. Each field is a SwitchingProvider given a
 * fixed id, 0 as its last argument and both components, so what it yields depends on how
 * SwitchingProvider handles that id. The account-deletion helper is assembled inline instead, and
 * fragment components are built from the singleton component.
 */
package app.di

import androidx.fragment.app.FragmentManager
import app.datastore.UserDatastore
import com.cyriro.android.launch.LaunchActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import di.ApplicationComponent
import N9.DeleteAccountRequestedUtil
import util.CurrentDateTimeWrapper
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The activity's component of the DI graph: the providers of its activity-scoped objects, which SwitchingProvider
 * (kind 0) builds and reads, and Hilt's builder of its fragments' component.
 */
class ActivityCImpl(@JvmField val singletonCImpl: SingletonCImpl, @JvmField val activity: LaunchActivity) : ja.a_2,
    GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
    /**
     * Ids 1, 5 and 6 are not used here; changing an id changes which object SwitchingProvider
     * builds for the field.
     */
    @JvmField val mainModel = provider(0)
    @JvmField val activityLauncher = provider(2)
    @JvmField val examSwitcher = provider(3)
    @JvmField val examSessionHolder = provider(4)
    @JvmField val dialogPresenter = provider(7)
    @JvmField val notificationInitializer = provider(8)
    @JvmField val questionNavigator = provider(9)
    @JvmField val purchaseFlow = provider(10)
    @JvmField val permissionRequester = provider(11)
    @JvmField val reviewPrompter = provider(12)

    /** The account-deletion helper: its dialogs on the activity's fragment manager, its server call through the data store. */
    @JvmField
    val deleteAccountRequestedUtil = ka.b_2<Any> {
        // fragmentManager(this) and the data store are resolved when the lambda runs; the data
        // store provider's value is cast to UserDatastore.
        DeleteAccountRequestedUtil(CurrentDateTimeWrapper(), DeleteAccountRequestedUtil.DialogUtil(activity.resources,
            DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG), fragmentManager(this)), singletonCImpl.datastore.get() as UserDatastore)
    }

    override fun fragmentComponentBuilder() = ApplicationComponent.Builder(singletonCImpl)

    /**
     * Passes 0 as the last argument, where ViewModelCImpl passes 1 for its ids.
     */
    private fun provider(id: Int) = SwitchingProvider<Any>(singletonCImpl, this, id, 0)

    companion object {
        @JvmStatic
        fun fragmentManager(component: ActivityCImpl): FragmentManager = component.activity.supportFragmentManager
    }
}
