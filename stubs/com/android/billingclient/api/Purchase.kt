// Stand-in for Play Billing's Purchase (com.android.billingclient:billing). Nothing in the app makes one:
// the app has no purchase (it is unpaid) unless a test's own call builds one from its JSON.
package com.android.billingclient.api

class Purchase(val originalJson: String, val signature: String)
