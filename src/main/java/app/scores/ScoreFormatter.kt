package app.scores

import android.content.res.Resources

/** A helper of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class ScoreFormatter(resources: Resources, kind: Int)
