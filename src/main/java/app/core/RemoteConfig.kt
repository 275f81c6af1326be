package app.core

/** An app-wide RemoteConfig of the DI graph (app.di.SingletonCImpl); nothing in this build reads it yet. */
class RemoteConfig
