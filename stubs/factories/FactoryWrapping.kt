// Stands in for Hilt's DefaultViewModelFactories. With no generated graph, a view model whose constructor takes
// arguments gets them by type from the Application's getters (the app's singletons); any other goes to the default.
package factories

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

object FactoryWrapping {
    @JvmStatic
    fun fragmentFactory(fragment: Fragment, delegate: ViewModelProvider.Factory) = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            // Hilt builds @HiltViewModel models from its generated graph, but here each parameter
            // takes the value of the first Application getter of a fitting type.
            val constructor = modelClass.constructors.singleOrNull { it.parameterCount > 0 }
                ?: return delegate.create(modelClass, extras)
            val app = fragment.requireActivity().application
            val getters = app.javaClass.methods.filter { it.parameterCount == 0 && it.name.startsWith("get") }
            val args = constructor.parameterTypes.map { type -> getters.first { type.isAssignableFrom(it.returnType) }.invoke(app) }
            @Suppress("UNCHECKED_CAST")
            return constructor.newInstance(*args.toTypedArray()) as T
        }
    }
}
