// Navigation names under the forms the app's compiled Compose code uses: the real back-stack entry and
// navigation-compose's NavHostController.
package navigation

typealias BackStackEntry = androidx.navigation.NavBackStackEntry
typealias HostController = androidx.navigation.NavHostController
typealias RouteGraph = androidx.navigation.NavGraph
