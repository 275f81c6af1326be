package plans

/** The choose-plan screen's model as its continue check reads it. */
open class ChoosePlanViewModel(var canContinue: Boolean)
