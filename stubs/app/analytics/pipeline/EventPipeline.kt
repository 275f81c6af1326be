// Stands in for Segment's EventPipeline: the state it last applied.
package app.analytics.pipeline

import app.analytics.AnalyticsState

class EventPipeline {
    var state: AnalyticsState? = null

    companion object {
        @JvmStatic
        fun applyState(pipeline: EventPipeline, state: AnalyticsState) {
            pipeline.state = state
        }
    }
}
