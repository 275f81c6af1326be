// Stands in for androidx.core's LocusIdCompat and its helper that reads a platform LocusId.
package locus

import android.content.LocusId

class LocusKey(val id: String)

object LocusIds {
    @JvmStatic
    fun idOf(locusId: LocusId): String = locusId.id
}
