package app.work.state

import androidx.work.Data

/**
 * Data holder class for WorkSpec ID and Progress.
 */
class WorkSpecProgress(val workSpecId: String, val progress: Data)
