package app.coroutines

/** An app-wide AppDispatchers of the DI graph (app.di.SingletonCImpl); nothing in this build reads it yet. */
class AppDispatchers
