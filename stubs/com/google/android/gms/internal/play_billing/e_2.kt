// Stands in for Play Billing's internal immutable list under its shrunk name.
package com.google.android.gms.internal.play_billing

class e_2(items: List<Any?>) : List<Any?> by items
