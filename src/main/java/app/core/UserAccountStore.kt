package app.core

/** An app-wide UserAccountStore of the DI graph (app.di.SingletonCImpl); nothing in this build reads it yet. */
class UserAccountStore
