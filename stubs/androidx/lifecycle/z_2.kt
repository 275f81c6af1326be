// The LifecycleOwner under its shrunk name.
package androidx.lifecycle

typealias z_2 = LifecycleOwner
