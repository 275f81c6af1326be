// NavController's navigateUp under the shrunk name q that CreateAccountObserver kind 1 (the toolbar's back) calls.
package app.createaccount

import androidx.navigation.NavController

fun NavController.q(): Boolean = navigateUp()
