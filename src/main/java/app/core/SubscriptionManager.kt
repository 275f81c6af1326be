package app.core

/** An app-wide SubscriptionManager of the DI graph (app.di.SingletonCImpl); nothing in this build reads it yet. */
class SubscriptionManager
