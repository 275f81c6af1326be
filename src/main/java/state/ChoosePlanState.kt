package state

/** The choose-plan screen's state. */
open class ChoosePlanState
