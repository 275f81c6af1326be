// Stands in for the Customer.io SDK's singleton service bound to the application context.
package services

import android.content.Context

class ContextBoundService(val context: Context)
