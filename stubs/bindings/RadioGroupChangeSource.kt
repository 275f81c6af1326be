// Stands in for RxBinding 4's RadioGroup checked-change source under its shrunk name.
package bindings

import android.widget.RadioGroup
import com.jakewharton.rxbinding4.widget.checkedChanges

@Suppress("FunctionName")
fun RadioGroupChangeSource(group: RadioGroup, @Suppress("UNUSED_PARAMETER") kind: Int) = group.checkedChanges()
