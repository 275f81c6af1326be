package app.hilt.fragment

/** An event of the choose-plan screen for its UI source. */
interface ChoosePlanEvent
