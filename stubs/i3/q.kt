// Stands in for a shrunk navigation helper (app.util.SwitchLambda kind 15): q gives the effect's result.
package i3

import androidx.compose.runtime.DisposableEffectResult

fun q(): DisposableEffectResult = b1.e_2()
