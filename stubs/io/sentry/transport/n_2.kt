// Stands in for a shrunk Sentry transport class with no arguments.
package io.sentry.transport

class n_2
