package com.cyriro.android.api.common

/** The signed-in user, as the data store's Single functions name it. */
typealias UserData = ParseUser
