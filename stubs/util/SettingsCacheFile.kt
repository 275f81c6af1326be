// Stands in for Crashlytics' settings cache file holder.
package util

import java.io.File

class SettingsCacheFile(@JvmField val file: File)
