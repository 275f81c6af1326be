/*
 * Re-exports utils.DeviceThemeUtil under the app.theme package.
 */
package app.theme

typealias DeviceThemeUtil = utils.DeviceThemeUtil
