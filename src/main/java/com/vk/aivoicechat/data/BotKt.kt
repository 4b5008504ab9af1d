/*
 * Shared constants: YES holds 1, and COLOR_LIST holds six hex colors.
 */
@file:JvmName("BotKt")

package com.vk.aivoicechat.data

val YES = 1

val COLOR_LIST = listOf(
    "#ac5050",
    "#8e4e9b",
    "#4d90e1",
    "#61a07b",
    "#9c8950",
    "#b25c40" )
