package app.billing

/** An app-wide EntitlementRepository of the DI graph (app.di.SingletonCImpl); nothing in this build reads it yet. */
class EntitlementRepository
