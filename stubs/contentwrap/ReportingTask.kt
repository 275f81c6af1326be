// Stands in for androidx.core's ContentInfoCompat wrapper of a platform ContentInfo.
package contentwrap

import android.view.ContentInfo

class ReportingTask(val content: ContentInfo)
