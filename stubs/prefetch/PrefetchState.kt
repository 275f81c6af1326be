// Compose foundation's lazy-layout prefetch state under the name the app's merged restart lambda uses.
package prefetch

typealias PrefetchState = androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
