package app.analytics2

/**
 * The tracker's Intercom sink. The tracker and the data store call the Intercom client directly.
 */
class IntercomWrapper
