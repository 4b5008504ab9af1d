/*
 * Room database whose only DAO, HistoryDao, is reached through userDao.
 */
package com.vk.aivoicechat.data

import androidx.room.RoomDatabase

abstract class AppDatabase: RoomDatabase() {
    abstract fun userDao(): HistoryDao
}
