package com.vk.aivoicechat.data

/**
 * One character category from the backend's category list; count is its number of characters.
 */
data class Category(
    val id: Int,
    val name: String,
    val icon: String,
    val count: Int
)
