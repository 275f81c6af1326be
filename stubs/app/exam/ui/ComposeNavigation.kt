// navigation-compose's navigator, its destination and its graph under the names the app's copy of NavHost uses.
package app.exam.ui

typealias ScreenNavigator = androidx.navigation.compose.ComposeNavigator
typealias ScreenDestination = androidx.navigation.compose.ComposeNavigator.Destination
internal typealias ScreenGraph = androidx.navigation.compose.ComposeNavGraphNavigator.ComposeNavGraph
