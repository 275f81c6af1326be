/*
 * create always returns a new, stateless ComponentFactory.
 */
package app.core

/** Makes the screens' components (the target of CreateAccountObserver kind 6). */
class ComponentFactory {
    companion object {
        @JvmStatic
        fun create() = ComponentFactory()
    }
}
