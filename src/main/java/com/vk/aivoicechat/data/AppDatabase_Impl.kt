package com.vk.aivoicechat.data

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on the first userDao() call and reused after that. Kotlin's default lazy mode
   * synchronizes that first creation.
   */
  private val _historyDao: Lazy<HistoryDao> = lazy {
    HistoryDao_Impl(this)
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): r0.b_2 {
    // Delegate(1) is schema version 1. The first hash passed after the delegate is the same string
    // stored in room_master_table below, and they must change together.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: r0.a_2) {
        db.k("CREATE TABLE IF NOT EXISTS `History` (`uid` INTEGER NOT NULL, `time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`uid`))")
        db.k("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.k("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '82f8d184f8f9284b12bb10f96cdef053')")
      }

      // Callbacks get onDestructiveMigration only after History has been dropped.
      public override fun dropAllTables(db: r0.a_2) {
        db.k("DROP TABLE IF EXISTS `History`")
        if (mCallbacks != null) {
          for (_callback: RoomDatabase.Callback in mCallbacks!!) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: r0.a_2) {
        if (mCallbacks != null) {
          for (_callback: RoomDatabase.Callback in mCallbacks!!) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: r0.a_2) {
        // This is assigned before the tracker and callbacks run, so they see the opened database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          for (_callback: RoomDatabase.Callback in mCallbacks!!) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: r0.a_2) {
        p0.b_2.a(db)
      }

      public override fun onPostMigrate(db: r0.a_2) {
      }

      // Compares the expected History columns with the file's real schema. Any difference fails
      // the open, and the message shows both.
      public override fun onValidateSchema(db: r0.a_2): RoomOpenHelper.ValidationResult {
        val _columnsHistory: HashMap<String, p0.c_2.a_2> = HashMap<String, p0.c_2.a_2>(3)
        _columnsHistory.put("uid", p0.c_2.a_2(1, "uid", "INTEGER", null, true, 1))
        _columnsHistory.put("time", p0.c_2.a_2(0, "time", "INTEGER", null, true, 1))
        _columnsHistory.put("duration", p0.c_2.a_2(0, "duration", "INTEGER", null, true, 1))
        val _infoHistory: p0.c_2 = p0.c_2("History", _columnsHistory, HashSet(0), HashSet(0))
        val _existingHistory: p0.c_2 = p0.c_2.a(db, "History")
        if (!_infoHistory.equals(_existingHistory)) {
          return RoomOpenHelper.ValidationResult(false,
              "History(com.vk.aivoicechat.data.History).\n Expected:\n" + _infoHistory + "\n Found:\n" + _existingHistory)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "82f8d184f8f9284b12bb10f96cdef053", "cbc60b0155f40e424b05971a64a45364")
    val _sqliteConfigBuilder: r0.b_2.b_3.a_2 = r0.b_2.b_3.a_2(config.context)
    _sqliteConfigBuilder.b = config.name
    _sqliteConfigBuilder.c = _openCallback
    val _sqliteConfig: r0.b_2.b_3 = _sqliteConfigBuilder.a()
    return config.sqliteOpenHelperFactory.a(_sqliteConfig)
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // There are no shadow tables or views, so only History is tracked for invalidation.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "History")
  }

  public override fun clearAllTables() {
    // Room throws here when called on the main thread.
    super.assertNotMainThread()
    val _db: r0.a_2 = super.getOpenHelper().M()
    try {
      super.beginTransaction()
      _db.k("DELETE FROM `History`")
      super.setTransactionSuccessful()
    } finally {
      // SQLite does not allow VACUUM inside a transaction, so it runs after endTransaction. Being
      // in finally, it also runs when the delete fails.
      super.endTransaction()
      _db.N("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.f0()) {
        _db.k("VACUUM")
      }
    }
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(HistoryDao::class.java, HistoryDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<Any>> {
    val _autoMigrationSpecsSet: HashSet<Class<Any>> = HashSet<Class<Any>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<Any>, Any>): List<o0.a_2> {
    val _autoMigrations: MutableList<o0.a_2> = mutableListOf<o0.a_2>()
    return _autoMigrations
  }

  public override fun userDao(): HistoryDao = _historyDao.getValue()
}
