// Stand in for the functional interfaces that dispatch4 MultiDispatcher implements under the shrinker's names: RxJava's
// Function (apply), Consumer (onUpdate) and BiFunction (reduce), and a marker of the dialog roles.
package app.functional

interface LifecycleObserver {
    fun apply(input: Any): Any
}

interface ResetHandler {
    fun reduce(action: Any, state: Any): Any
}

interface CloseHandler
