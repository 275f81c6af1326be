package work.constraints

import worklog.WorkLogger

/**
 * Tags for use with trackers.
 */
object ConstraintTrackingTags {
    /**
     * Computed once, on first access of the object, and shared by every tracker.
     */
    val TAG: String = WorkLogger.tagWithPrefix("ConstraintTrkngWrkr")
}
