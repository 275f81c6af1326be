package app.datastore

/** An app-wide ProgressRepository of the DI graph (app.di.SingletonCImpl); nothing in this build reads it yet. */
class ProgressRepository
