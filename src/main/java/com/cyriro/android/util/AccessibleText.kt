package com.cyriro.android.util

/** A text as shown ([default]) and as read out by a screen reader ([accessibility]). */
data class AccessibleText(val default: String, val accessibility: String)
