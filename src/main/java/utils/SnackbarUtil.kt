package utils

/** Shows the app's snackbars; the preferences screen holds one and shows none. */
class SnackbarUtil
