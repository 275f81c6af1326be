package effects

/** The side effects a screen's UI source emits. */
interface SideEffects
