// Hilt's GeneratedComponentManager under the name ResetProgressDialog uses: a holder of its injection component.
package components

typealias ComponentHolder = dagger.hilt.internal.GeneratedComponentManager<Any>
