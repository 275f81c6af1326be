package app.onboarding

/** The onboarding presenter: its [navigator] is the activity. */
class OnboardingPresenter(val navigator: Any)
