// Stands in for Material's MaterialTimePicker.Builder under its shrunk name: b the input mode, c the title, b(h) and
// c(m) the hour and minute, a() builds the real picker.
package com.google.android.material.timepicker

class i_2 {
    var b = 0
    var c = 0
    private var hour = 0
    private var minute = 0

    fun b(hour: Int) { this.hour = hour }

    fun c(minute: Int) { this.minute = minute }

    fun a(): MaterialTimePicker =
        MaterialTimePicker.Builder().setInputMode(b).setTitleText(c).setHour(hour).setMinute(minute).build()
}
