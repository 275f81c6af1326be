package app.dispatch

/** The home screen's community card was hidden for good. */
class CommunityCardHidden
