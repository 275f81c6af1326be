// Shrunk name w1.a_2 for androidx.core's SupportMenuItem.
package w1

typealias a_2 = androidx.core.internal.view.SupportMenuItem
