package com.almefen.app.myvoiceappdemo.sdk

import app.settings.LanguagePrefs

object SdkConfig {

    /**
     * The backend's base URL: the system property voicebot.baseUrl when set, e.g. a local stand-in.
     */
    val BASE_URL: String
        get() = System.getProperty("voicebot.baseUrl", "https://api.voicebot.example")

    /**
     * The preference is in minutes: the default 15 gives 900. It is read once, when the object
     * initializes.
     */
    val DEFAULT_LIMIT_SECS = (LanguagePrefs.getInstance().preferences?.getInt("PREFERENCES_FREE_TIME", 15) ?: 15) * 60

    val THREE_HOUR_LIMIT_SECS = 3*60*60

    val FOUR_HOUR_LIMIT_SECS = 4*60*60
}
