// Stands in for WorkManager's Room entity insertion adapter (WorkProgress) over the real WorkDatabase.
package app.work.state

import androidx.work.impl.WorkDatabase

class EntityAdapter(val database: WorkDatabase, val kind: Int)
