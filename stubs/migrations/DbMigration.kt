// Room's Migration under the shrunk code's names for its start and end versions.
package migrations

import androidx.room.migration.Migration

abstract class DbMigration(@JvmField val fromVersion: Int, @JvmField val toVersion: Int) : Migration(fromVersion, toVersion)
