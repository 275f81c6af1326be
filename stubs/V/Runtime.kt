// Stands in for Compose runtime names under their shrunk forms: the real State and DisposableEffectScope.
package V

typealias Q0_2<T> = androidx.compose.runtime.State<T>

typealias E_2 = androidx.compose.runtime.DisposableEffectScope
