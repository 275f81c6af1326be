// Stands in for a shrunk emoji2 helper (DefaultEmojiCompatConfig's API 28 helper) that app.launch.support.ActionDispatcher
// keeps.
package compat

class Api28Helper(@Suppress("UNUSED_PARAMETER") kind: Int)
