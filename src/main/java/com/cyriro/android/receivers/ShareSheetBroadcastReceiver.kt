/*
 * Ignores every broadcast: onReceive returns Unit without reading the intent or the context, so
 * the chooser's report has no effect here.
 */
package com.cyriro.android.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Where the share chooser of the question of the day reports the picked target ("ExamGuid": the exam's guid). The
 * share itself is tracked when the chooser opens, so the report needs no more.
 */
class ShareSheetBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) = Unit
}
