// Stands in for AndroidX Paging's HintHandler state under a moved name: update takes the last access hint.
package app.flow

import app.paging.AccessPagingHint

interface HintState {
    fun update(hint: AccessPagingHint?, callback: Any)
}
