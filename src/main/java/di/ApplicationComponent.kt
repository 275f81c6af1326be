/*
 * A fragment-scoped component built from the singleton component, exposing two providers for the
 * injectors it implements. Its Builder does not keep the fragment it is given, and it makes a new
 * component on every build.
 */
package di

import androidx.fragment.app.Fragment
import app.di.SingletonCImpl
import app.hilt.fragment.ChoosePlanComponent
import app.hilt.fragment.ChoosePlanPresenter
import app.hilt.fragment.CreateAccountNavigator
import app.quiz.QuizDelegate_GeneratedInjector
import app.quiz.QuizSetupService
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import ui.dialog.ResetProgressDialogInjector

/**
 * The fragment component of the DI graph (what Hilt's FragmentComponentManager builds for a fragment): the injectors
 * of the Hilt fragments and the providers they read.
 */
class ApplicationComponent(@JvmField val singletonComponent: SingletonCImpl) : FragmentComponent, CreateAccountNavigator,
    ChoosePlanComponent, QuizDelegate_GeneratedInjector, ResetProgressDialogInjector {
    @JvmField
    val presenterProvider = ka.b_2<Any> { ChoosePlanPresenter() }

    @JvmField
    val quizSetupServiceProvider = ka.b_2<Any> { QuizSetupService() }

    /** Hilt's fragment component builder: the activity component hands it out to FragmentComponentManager. */
    class Builder(private val singletonComponent: SingletonCImpl) : FragmentComponentBuilder {
        /**
         * The fragment is not stored, so every component from one Builder shares only the
         * singleton component.
         */
        override fun fragment(fragment: Fragment): FragmentComponentBuilder = this

        /**
         * A new component is made on each call; nothing is cached here.
         */
        override fun build(): FragmentComponent = ApplicationComponent(singletonComponent)
    }
}
