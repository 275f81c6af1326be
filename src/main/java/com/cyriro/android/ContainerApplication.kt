package com.cyriro.android

import android.app.Application

/** The application: owns the app-wide objects that screens reach through it. */
class ContainerApplication : Application()
