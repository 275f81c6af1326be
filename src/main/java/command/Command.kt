package command

/** A command a screen's UI source offers. */
interface Command
