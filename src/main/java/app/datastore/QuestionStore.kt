package app.datastore

/** An app-wide QuestionStore of the DI graph (app.di.SingletonCImpl); nothing in this build reads it yet. */
class QuestionStore
