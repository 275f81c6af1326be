// Stands in for Crashlytics' AnalyticsEventReceiver registration (BreadcrumbSource): it is handed the breadcrumb sink.
package breadcrumbs

import crash.BreadcrumbSink

interface BreadcrumbProvider {
    fun setBreadcrumbSink(provider: BreadcrumbSink)
}
