/*
 * Plain Room access to the History table. Every method is non-suspending, so each runs
 * synchronously on the calling thread.
 */
package com.vk.aivoicechat.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface HistoryDao {
    @Query("SELECT * FROM history")
    fun getAll(): List<History>

    /**
     * The ids are ints while uid is a long, so only uids within int range can match.
     */
    @Query("SELECT * FROM history WHERE uid IN (:userIds)")
    fun loadAllByIds(userIds: IntArray): List<History>

    /**
     * Uses Room's default abort conflict rule, so an existing uid makes the insert fail.
     */
    @Insert
    fun insertAll(vararg histories: History)

    @Delete
    fun delete(history: History)

    @Update
    fun update(history: History)

    @Query("DELETE FROM history")
    fun deleteAll()
}
