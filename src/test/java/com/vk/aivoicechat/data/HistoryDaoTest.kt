/*
 * Checks that the Room DAO of AppDatabase inserts, updates, reads, deletes and clears History
 * rows. It also checks that a database written by one instance opens again under the same name.
 * Main-thread queries are allowed, so the test can call the DAO directly.
 */
package com.vk.aivoicechat.data

import android.app.Application
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryDaoTest {

    /**
     * Both opens use the file name AIVoice, so the second one reads the file the first one wrote.
     */
    private fun open(): AppDatabase =
        Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "AIVoice")
            .allowMainThreadQueries()
            .build()

    @Test
    fun rowsAreInsertedUpdatedReadBackAndCleared() {
        var db = open()
        val first = History(1000L, 1000L, 5L)
        db.userDao().insertAll(first, History(2000L, 2000L, 7L))
        // The setter changes only the object in memory; update writes it back by primary key.
        first.setDuration(42L)
        db.userDao().update(first)
        db.close()

        // reopened: Room checks the schema and identity hash of the file written above
        db = open()
        val rows = db.userDao().getAll().sortedBy { it.uid }
        assertEquals(listOf(1000L to 42L, 2000L to 7L), rows.map { it.time to it.duration })
        // Only the row whose uid is 2000 comes back from the id lookup.
        assertEquals(listOf(2000L), db.userDao().loadAllByIds(intArrayOf(2000)).map { it.uid })

        db.userDao().delete(rows[1])
        assertEquals(1, db.userDao().getAll().size)
        db.userDao().deleteAll()
        assertEquals(0, db.userDao().getAll().size)
        db.close()
    }
}
