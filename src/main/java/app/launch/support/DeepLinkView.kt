package app.launch.support

/** The screen that DeepLinkReceiver acts on: the launcher activity, which it casts back to LaunchActivity. */
interface DeepLinkView
