package work.constraints

import androidx.work.Logger

/**
 * Tags for use with trackers.
 */
object ConstraintTrackingTags {
    /**
     * Computed once, on first access of the object, and shared by every tracker.
     */
    val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
