package app.createaccount

/** The screen a CreateAccountViewModel belongs to. */
interface ScreenOwner
