/*
 * Holds one speech rate value, which SpeechRateAdapter prints with an x suffix.
 */
package com.vk.aivoicechat

data class SpeechRateItem(
    val speed: Float
)
