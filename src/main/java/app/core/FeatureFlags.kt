package app.core

/** An app-wide FeatureFlags of the DI graph (app.di.SingletonCImpl); nothing in this build reads it yet. */
class FeatureFlags
