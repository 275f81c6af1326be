/*
 * Declares a class whose three constructors take formatters, resources and a flag or kind, and
 * keep none of them.
 */
package io.sentry.internal.debugmeta

import android.content.res.Resources
import app.display.LabelFormatter
import app.goals.GoalsFormatter
import app.scores.ScoreFormatter

/**
 * An app mapper that the shrinker moved here, of screens not in this build: the constructors that
 * app.di.SwitchingProvider calls.
 */
class c_2 {
    constructor(labelFormatter: LabelFormatter, resources: Resources, flag: Byte)
    constructor(scoreFormatter: ScoreFormatter, kind: Int, goalsFormatter: GoalsFormatter)
    constructor(labelFormatter: LabelFormatter, resources: Resources)
}
