/*
 * The platforms an identify can report; ANDROID is the only one.
 */
package tracking

enum class Platform {
    ANDROID,
}
