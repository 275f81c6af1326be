/*
 * Stateless singleton function that takes no arguments and always returns Unit.
 */
package app.takequiz

object UnitSupplier : () -> Unit {
  override fun invoke() = Unit
}
