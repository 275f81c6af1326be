// Stands in for a shrunk library task runner (app.launch.support.ActionDispatcher's buildUseCase).
package runtime

interface TaskRunner
