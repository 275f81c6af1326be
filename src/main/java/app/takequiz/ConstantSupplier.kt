/*
 * Lambdas that return a fixed Int, or a new C0_2 per call.
 */
package app.takequiz

import y.C0_2

internal fun constantSupplier(value: Int): () -> Int = { value }
internal fun wrappingSupplier(value: Int): () -> C0_2 = { C0_2(value) }
