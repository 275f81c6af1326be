package com.cyriro.android.util

/** A text as shown ([text]) and as read out by a screen reader ([contentDescription]). */
data class AccessibleText(val text: String, val contentDescription: String)
