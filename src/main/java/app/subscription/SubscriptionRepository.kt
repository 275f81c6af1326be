package app.subscription

/** An app-wide SubscriptionRepository of the DI graph (app.di.SingletonCImpl); nothing in this build reads it yet. */
class SubscriptionRepository
