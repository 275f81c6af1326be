package app.createaccount

/** Where the launch flow goes next. */
sealed class LaunchAction
