package com.vk.aivoicechat.data

/**
 * One line of the chat transcript: who said it, its text (chunks of the same speaker are appended),
 * when it started, and an image URL for image messages.
 */
data class Chat(
    val from: String?,
    var content: String?,
    val time: Long,
    val image: String?
)
