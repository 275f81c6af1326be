// Stands in for AndroidX Paging internals under moved names: ViewportHint (PagingHint), its Access kind, the
// hint receiver and PageFetcherSnapshot's hint handler.
package app.paging

import app.flow.HintState

interface PagingHint

class AccessPagingHint : PagingHint

interface HintReceiver {
    fun onHint(hint: PagingHint)
}

class HintHandler(val state: HintState)

class PageFetcherSnapshot(val hintHandler: HintHandler)
