package app.core

/** An app-wide PlanRepository of the DI graph (app.di.SingletonCImpl); nothing in this build reads it yet. */
class PlanRepository
