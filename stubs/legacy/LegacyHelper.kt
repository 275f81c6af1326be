// Stands in for a shrunk emoji2 helper (DefaultEmojiCompatConfig's helper below API 28) that
// app.launch.support.ActionDispatcher keeps.
package legacy

class LegacyHelper(@Suppress("UNUSED_PARAMETER") kind: Int)
