package app.analytics

/** An app-wide EventLogger of the DI graph (app.di.SingletonCImpl); nothing in this build reads it yet. */
class EventLogger
