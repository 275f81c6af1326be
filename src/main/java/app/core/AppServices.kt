/*
 * Acts as a service container whose lookups first check a concurrent map in the inherited primary
 * slot and then fall back to the application context. Constructing it registers the registry's
 * shared activity lifecycle callbacks on the resolved Application. getOrCreateService lazily
 * creates one ContextBoundService per container and stores it in the secondary map.
 */
package app.core

import android.app.Application
import android.content.Context
import io.reactivex.rxjava3.disposables.CompositeDisposable
import pool.BufferPool
import services.ContextBoundService
import java.util.concurrent.ConcurrentHashMap

/**
 * Service container keyed by class name. Registers the shared activity
 * lifecycle callbacks on the application when created.
 */
internal class AppServices(
    private val context: Context,
    private val repo: BufferPool?
) : ComponentBase<Nothing>(0) {

    /** The SDK's container has no view model. */
    override fun createState(viewModel: Nothing): CompositeDisposable = throw UnsupportedOperationException()

    init {
        // This runs after ComponentBase(0) has filled both slots with maps, so the casts in
        // getApplication succeed here.
        getApplication().registerActivityLifecycleCallbacks(ServiceRegistry.instance.lifecycleCallbacks())
    }

    fun getApplication(): Application {
        val app = (primary as ConcurrentHashMap<String, Any>)
            .get(Application::class.java.name)
            as? Application
        // When no Application is stored under its class name, the application context is cast to
        // Application instead.
        return app ?: context.applicationContext as Application
    }

    fun getContext(): Context {
        val ctx = (primary as ConcurrentHashMap<String, Any>)
            .get(Context::class.java.name)
            as? Context
        return ctx ?: context.applicationContext
    }

    fun getOrCreateService(): ContextBoundService {
        val cached = (primary as ConcurrentHashMap<String, Any>)
            .get(ContextBoundService::class.java.name)
            as? ContextBoundService
        if (cached != null) return cached

        // Locking the secondary map makes the check-and-create step atomic, so concurrent callers
        // receive the same instance; the primary map is read first, without locking.
        synchronized(secondary as ConcurrentHashMap<String, Any>) {
            val name = ContextBoundService::class.java.name
            val map = secondary as ConcurrentHashMap<String, Any>
            val existing = map.get(name)
            if (existing != null) return existing as ContextBoundService
            val created = ContextBoundService(getContext())
            val raced = map.putIfAbsent(name, created)
            return (raced ?: created) as ContextBoundService
        }
    }
}
