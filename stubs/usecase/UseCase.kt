// Stands in for a shrunk library use case, its source and runner (app.launch.support.ActionDispatcher's buildUseCase).
package usecase

class UseCase(val source: UseCaseSource, val runner: runtime.TaskRunner)

interface UseCaseSource
