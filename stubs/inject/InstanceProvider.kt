// Stands in for a shrunk factory interface whose buildUseCase makes a use case (app.launch.support.ActionDispatcher).
package inject

interface InstanceProvider {
    fun buildUseCase(): Any
}
