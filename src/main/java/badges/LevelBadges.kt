/*
 * Models the three display states of a level badge. Only the current level carries a progress
 * value.
 */
package badges

/** A level-up badge: a level done, the level in progress (with its progress) or a level not reached yet. */
sealed interface LevelBadge

data class CompletedLevel(val label: String) : LevelBadge

data class CurrentLevel(val label: String, val progress: Int) : LevelBadge

data class LockedLevel(val label: String) : LevelBadge
