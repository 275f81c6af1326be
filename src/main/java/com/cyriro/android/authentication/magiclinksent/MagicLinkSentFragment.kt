package com.cyriro.android.authentication.magiclinksent

import fragments.BindingFragment

/** The screen that tells a magic link was sent and takes its code. */
class MagicLinkSentFragment : BindingFragment()
