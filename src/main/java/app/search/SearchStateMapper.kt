package app.search

import app.display.LabelFormatter

/** A helper of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class SearchStateMapper(labelFormatter: LabelFormatter)
