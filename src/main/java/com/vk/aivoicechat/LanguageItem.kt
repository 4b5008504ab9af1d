/*
 * Pairs a language's display name, which the adapters show, with a code value.
 */
package com.vk.aivoicechat

data class LanguageItem(
    val name: String,
    val code: String
)
