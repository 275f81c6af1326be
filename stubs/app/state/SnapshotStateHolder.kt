// Compose's SnapshotStateObserver under the name the app's copy of constraintlayout-compose uses.
package app.state

typealias SnapshotStateHolder = androidx.compose.runtime.snapshots.SnapshotStateObserver
