/*
 * Holds two untyped slots, primary and secondary, whose meaning is fixed by the constructor chosen
 * or by an earlier setter call. A method that reads a slot works only if the slot holds the type
 * it casts to; otherwise it throws a cast or uninitialized-property exception. Lifecycle pairs
 * share slots: subscribe fills primary for disposeOnDestroy, subscribeOnResume fills secondary for
 * disposeOnPause, and register fills primary with a receiver that unregisterReceiver later clears.
 */
package app.core

import I6.m_2
import R3.d_2
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuItemWrapperICS
import androidx.collection.SimpleArrayMap
import androidx.core.internal.view.SupportMenuItem
import g5.s_2
import g5.t_2
import g5.y_2
import i.C_2
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Base with two untyped slots whose contents depend on the constructor used:
 * service maps, a receiver and its host, a context and data class, a menu item cache,
 * a range buffer or disposables.
 */
abstract class ComponentBase<VM>() : t_2<Uri, Any> {

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    /**
     * Index 1 prepares the two-element buffer that setRange writes into, and 3 seeds a list with
     * one m_2. Any other value, including the 0 that AppServices passes, creates the two service
     * maps.
     */
    constructor(index: Int) : this() {
        when (index) {
            1 -> secondary = IntArray(2)

            3 -> {
                val list = ArrayList<Any?>()
                secondary = list
                list.add(m_2())
            }

            else -> {
                primary = ConcurrentHashMap<String, Any>()
                secondary = ConcurrentHashMap<String, Any>()
            }
        }
    }

    constructor(context: Context, type: Class<*>) : this() {
        primary = context
        secondary = type
    }

    constructor(context: Context?) : this() {
        primary = context
    }

    constructor(host: C_2) : this() {
        secondary = host
    }

    open fun unregisterReceiver() {
        // The receiver is unregistered only when one is held, and the IllegalArgumentException
        // that Android throws for an unregistered receiver is ignored. Primary is then cleared, so
        // register builds a new receiver.
        val receiver = takeIf {
            (it.primary != null)
        }?.run {
            primary as d_2
        }
        if (receiver != null) {
            try {
                (secondary as C_2).Q
                    .unregisterReceiver(receiver)
            } catch (_: IllegalArgumentException) {
            }
            primary = null
        }
    }

    open fun getText(): String {
        if (primary == null) {
            throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
        } else {
            return primary as String
        }
    }

    abstract fun createState(viewModel: VM): Disposable

    open fun createDisposable(viewModel: VM): Disposable {
        return Disposable.fromRunnable(Functions.EMPTY_RUNNABLE)
    }

    /**
     * Needs the (context, type) constructor: secondary is the data class used to ask the factory
     * for File and Uri loaders, which are passed with the context to h5.d_2.
     */
    override fun m(factory: y_2): s_2<Uri, Any> {
        val fileType = File::class.java
        val type = secondary as Class<Any>
        val fileLoader = factory.b(fileType, type)
        val uriLoader = factory.b(Uri::class.java, type)
        val context = primary as Context
        return h5.d_2(context, fileLoader, uriLoader, type)
    }

    open fun nextSegment(offset: Int): IntArray? = null

    open fun currentValue(): Int = 0

    open fun previousSegment(offset: Int): IntArray? = null

    open fun disposeOnDestroy(viewModel: VM) {
        // Throws unless subscribe has already stored the disposable in primary.
        val disposable = this.takeIf {
            (it.primary != null)
        }?.run {
            primary as Disposable
        }
        if (disposable != null) {
            disposable.dispose()
        } else {
            throw UninitializedPropertyAccessException("lateinit property disposable has not been initialized")
        }
    }

    open fun release() {}

    open fun register() {
        // Unregistering first keeps repeated calls from leaving an older receiver registered. With
        // the default empty filter nothing is registered, and primary stays null.
        unregisterReceiver()
        val filter = displaySection()
        if (filter.countActions() == 0) {
            return
        }
        if (primary == null) {
            primary = d_2(3, this)
        }
        (secondary as C_2).Q.registerReceiver(primary as d_2, filter)
    }

    open fun displaySection(): IntentFilter = IntentFilter()

    open fun disposeOnPause(viewModel: VM) {
        val disposable = secondary as Disposable?

        if (disposable != null) {
            disposable.dispose()
        } else {
            throw UninitializedPropertyAccessException("lateinit property onResumeDisposable has not been initialized")
        }
    }

    open fun subscribeOnResume(viewModel: VM) {
        secondary = createDisposable(viewModel)
    }

    open fun subscribe(viewModel: VM) {
        primary = createState(viewModel)
    }

    open fun init() {}

    open fun wrapMenuItem(item: MenuItem): MenuItem {
        if (item is SupportMenuItem) {
            // The cache is created lazily, so each SupportMenuItem maps to a single wrapper built
            // with the context in primary. Other items pass through unchanged.
            if (secondary as SimpleArrayMap<SupportMenuItem, MenuItem>? == null) {
                secondary = SimpleArrayMap<SupportMenuItem, MenuItem>()
            }
            val items = secondary as SimpleArrayMap<SupportMenuItem, MenuItem>
            var wrapped: MenuItem? = items.get(item)
            if (wrapped == null) {
                wrapped = MenuItemWrapperICS(primary as Context, item)
                items.put(item, wrapped)
            }
            return wrapped
        }
        return item
    }

    open fun setRange(start: Int, end: Int): IntArray? {
        // The same two-element array is returned each time: setRange(2, 5) yields [2, 5], and a
        // later call overwrites what earlier callers hold. setRange(3, 3) or any negative bound
        // returns null.
        if (start >= 0 && end >= 0 && start != end) {
            val range = secondary as IntArray
            range[0] = start
            range[1] = end
            return range
        }
        return null
    }

}
