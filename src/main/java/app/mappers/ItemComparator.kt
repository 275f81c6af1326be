package app.mappers

/** A helper of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class ItemComparator(kind: Int)
