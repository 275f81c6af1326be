package state

/** The choose-plan screen's state: whether the comparison table is shown. */
open class ChoosePlanState(val comparisonTableIsVisible: Boolean)
