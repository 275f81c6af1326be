// WorkManager's Data under the shrunk code's name.
package workdata

typealias WorkData = androidx.work.Data
