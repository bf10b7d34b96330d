/*
 * Room DAO implementation for the makes_events table, which stores one row per entity with the
 * embedded event spread across the event_* columns. Writes (insert, delete, deleteAll) go through
 * CoroutinesRoom.execute with the transaction flag set, and each opens its own database
 * transaction so a failure rolls back. Reads bind their argument into a pooled RoomSQLiteQuery and
 * run it with a CancellationSignal. They rebuild entities column by column and release the query
 * in a finally block. The three adapter and statement fields are built once in init and reused for
 * every call.
 */
package com.valbelia.stretchit.core_db.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.valbelia.stretchit.core_db.entity.MakesEventEntity
import com.valbelia.stretchit.core_lib.dto.MakesEventDto
import java.util.concurrent.Callable

class MakesEventsDao_Impl(
  __db: RoomDatabase
) : MakesEventsDao {
  private val __db: RoomDatabase

  /**
   * Writes one entity per call with INSERT OR REPLACE, so an entity whose id already exists
   * overwrites that row instead of failing.
   */
  private val __insertionAdapterOfMakesEventEntity: EntityInsertionAdapter<MakesEventEntity>

  /**
   * Deletes by primary key only; the other fields of the passed entity are ignored.
   */
  private val __deletionAdapterOfMakesEventEntity: EntityDeletionOrUpdateAdapter<MakesEventEntity>

  /**
   * Pooled statement for deleteAll, acquired and released around each execution so it can be
   * reused.
   */
  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertionAdapterOfMakesEventEntity = object : EntityInsertionAdapter<MakesEventEntity>(__db) {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `makes_events` (`id`,`lessonId`,`serverUserId`,`event_start_time`,`event_calories`,`event_bonus`,`event_eventId`,`event_time_zone`,`event_watched_seconds`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based and must follow the column order in createQuery: id, lessonId,
      // serverUserId, then the six event fields.
      public override fun bind(statement: SupportSQLiteStatement, entity: MakesEventEntity) {
        val _tmpId: String? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, _tmpId)
        }
        statement.bindLong(2, entity.lessonId.toLong())
        statement.bindLong(3, entity.serverUserId.toLong())
        val _tmpEvent: MakesEventDto? = entity.event
        if (_tmpEvent != null) {
          val _tmpStartTime: String? = _tmpEvent.start_time
          if (_tmpStartTime == null) {
            statement.bindNull(4)
          } else {
            statement.bindString(4, _tmpStartTime)
          }
          statement.bindLong(5, _tmpEvent.calories.toLong())
          // SQLite has no boolean type, so bonus is stored as 1 for true and 0 for false; the
          // readers map any nonzero value back to true.
          statement.bindLong(6, (if (_tmpEvent.bonus) 1 else 0).toLong())
          statement.bindLong(7, _tmpEvent.eventId.toLong())
          val _tmpTimeZone: String? = _tmpEvent.time_zone
          if (_tmpTimeZone == null) {
            statement.bindNull(8)
          } else {
            statement.bindString(8, _tmpTimeZone)
          }
          statement.bindLong(9, _tmpEvent.watched_seconds.toLong())
        } else {
          // no embedded event: all event columns are stored as NULL
          statement.bindNull(4)
          statement.bindNull(5)
          statement.bindNull(6)
          statement.bindNull(7)
          statement.bindNull(8)
          statement.bindNull(9)
        }
      }
    }
    this.__deletionAdapterOfMakesEventEntity = object : EntityDeletionOrUpdateAdapter<MakesEventEntity>(__db) {
      public override fun createQuery(): String = "DELETE FROM `makes_events` WHERE `id` = ?"

      // Binds only the id into the single WHERE placeholder.
      public override fun bind(statement: SupportSQLiteStatement, entity: MakesEventEntity) {
        val _tmpId: String? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, _tmpId)
        }
      }
    }
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE from makes_events WHERE serverUserId=?"
    }
  }

  /**
   * Returns null when no row matches the id, and otherwise builds the entity from the first row.
   */
  public override suspend fun get(id: String): MakesEventEntity? {
    val _sql: String = "SELECT * FROM makes_events WHERE id=?"
    // Takes a query from Room's pool sized for one argument; it must be released after use, which
    // the finally block below does.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, id)
    }
    // Lets cancelling the calling coroutine interrupt the running query.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // The false flag means no transaction is opened for this read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<MakesEventEntity?> {
      public override fun call(): MakesEventEntity? {
        val _cursor: Cursor = query(
            __db,
            _statement, false, null)
        try {
          // Column positions are looked up by name once, before reading rows; a missing column
          // throws IllegalArgumentException.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLessonId: Int = getColumnIndexOrThrow(_cursor, "lessonId")
          val _cursorIndexOfServerUserId: Int = getColumnIndexOrThrow(_cursor, "serverUserId")
          val _cursorIndexOfEventStartTime: Int = getColumnIndexOrThrow(_cursor, "event_start_time")
          val _cursorIndexOfEventCalories: Int = getColumnIndexOrThrow(_cursor, "event_calories")
          val _cursorIndexOfEventBonus: Int = getColumnIndexOrThrow(_cursor, "event_bonus")
          val _cursorIndexOfEventEventId: Int = getColumnIndexOrThrow(_cursor, "event_eventId")
          val _cursorIndexOfEventTimeZone: Int = getColumnIndexOrThrow(_cursor, "event_time_zone")
          val _cursorIndexOfEventWatchedSeconds: Int = getColumnIndexOrThrow(_cursor,
              "event_watched_seconds")
          val _result: MakesEventEntity?
          if (_cursor.moveToFirst()) {
            val _tmpId: String?
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId)
            }
            val _tmpLessonId: Int
            _tmpLessonId = _cursor.getInt(_cursorIndexOfLessonId)
            val _tmpServerUserId: Int
            _tmpServerUserId = _cursor.getInt(_cursorIndexOfServerUserId)
            val _tmpEvent: MakesEventDto
            val _tmpEventStartTime: String?
            if (_cursor.isNull(_cursorIndexOfEventStartTime)) {
              _tmpEventStartTime = null
            } else {
              _tmpEventStartTime = _cursor.getString(_cursorIndexOfEventStartTime)
            }
            val _tmpEventCalories: Int
            _tmpEventCalories = _cursor.getInt(_cursorIndexOfEventCalories)
            val _tmpEventBonus: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfEventBonus)
            // Any nonzero stored value reads as true, matching the 1/0 written by the insertion
            // adapter.
            _tmpEventBonus = _tmp != 0
            val _tmpEventEventId: Int
            _tmpEventEventId = _cursor.getInt(_cursorIndexOfEventEventId)
            val _tmpEventTimeZone: String?
            if (_cursor.isNull(_cursorIndexOfEventTimeZone)) {
              _tmpEventTimeZone = null
            } else {
              _tmpEventTimeZone = _cursor.getString(_cursorIndexOfEventTimeZone)
            }
            val _tmpEventWatchedSeconds: Int
            _tmpEventWatchedSeconds = _cursor.getInt(_cursorIndexOfEventWatchedSeconds)
            // MakesEventDto takes non-null start time and time zone, so a NULL in either column
            // throws NullPointerException here.
            _tmpEvent = MakesEventDto(_tmpEventStartTime!!, _tmpEventCalories, _tmpEventBonus,
                _tmpEventEventId, _tmpEventTimeZone!!, _tmpEventWatchedSeconds)
            // A NULL id column likewise throws NullPointerException when the entity is built.
            _result = MakesEventEntity(_tmpId!!, _tmpLessonId, _tmpServerUserId, _tmpEvent)
          } else {
            _result = null
          }
          return _result
        } finally {
          // Closes the cursor and then returns the query to the pool, on both the success path and
          // the exception path.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns every row for this serverUserId, in the order the cursor yields them; no matching rows
   * gives an empty list.
   */
  public override suspend fun getAll(userId: Int): List<MakesEventEntity> {
    val _sql: String = "SELECT * FROM makes_events WHERE serverUserId=?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, userId.toLong())
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<List<MakesEventEntity>> {
      public override fun call(): List<MakesEventEntity> {
        val _cursor: Cursor = query(
            __db,
            _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLessonId: Int = getColumnIndexOrThrow(_cursor, "lessonId")
          val _cursorIndexOfServerUserId: Int = getColumnIndexOrThrow(_cursor, "serverUserId")
          val _cursorIndexOfEventStartTime: Int = getColumnIndexOrThrow(_cursor, "event_start_time")
          val _cursorIndexOfEventCalories: Int = getColumnIndexOrThrow(_cursor, "event_calories")
          val _cursorIndexOfEventBonus: Int = getColumnIndexOrThrow(_cursor, "event_bonus")
          val _cursorIndexOfEventEventId: Int = getColumnIndexOrThrow(_cursor, "event_eventId")
          val _cursorIndexOfEventTimeZone: Int = getColumnIndexOrThrow(_cursor, "event_time_zone")
          val _cursorIndexOfEventWatchedSeconds: Int = getColumnIndexOrThrow(_cursor,
              "event_watched_seconds")
          // Sized to the row count up front so the list does not grow during the loop.
          val _result: MutableList<MakesEventEntity> = ArrayList<MakesEventEntity>(_cursor.getCount())
          // The cursor starts before the first row, so moveToNext visits each row exactly once and
          // ends the loop after the last.
          while (_cursor.moveToNext()) {
            val _item: MakesEventEntity
            val _tmpId: String?
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId)
            }
            val _tmpLessonId: Int
            _tmpLessonId = _cursor.getInt(_cursorIndexOfLessonId)
            val _tmpServerUserId: Int
            _tmpServerUserId = _cursor.getInt(_cursorIndexOfServerUserId)
            val _tmpEvent: MakesEventDto
            val _tmpEventStartTime: String?
            if (_cursor.isNull(_cursorIndexOfEventStartTime)) {
              _tmpEventStartTime = null
            } else {
              _tmpEventStartTime = _cursor.getString(_cursorIndexOfEventStartTime)
            }
            val _tmpEventCalories: Int
            _tmpEventCalories = _cursor.getInt(_cursorIndexOfEventCalories)
            val _tmpEventBonus: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfEventBonus)
            _tmpEventBonus = _tmp != 0
            val _tmpEventEventId: Int
            _tmpEventEventId = _cursor.getInt(_cursorIndexOfEventEventId)
            val _tmpEventTimeZone: String?
            if (_cursor.isNull(_cursorIndexOfEventTimeZone)) {
              _tmpEventTimeZone = null
            } else {
              _tmpEventTimeZone = _cursor.getString(_cursorIndexOfEventTimeZone)
            }
            val _tmpEventWatchedSeconds: Int
            _tmpEventWatchedSeconds = _cursor.getInt(_cursorIndexOfEventWatchedSeconds)
            // Same non-null requirement as in get: one row with NULL start time or time zone
            // aborts the whole call.
            _tmpEvent = MakesEventDto(_tmpEventStartTime!!, _tmpEventCalories, _tmpEventBonus,
                _tmpEventEventId, _tmpEventTimeZone!!, _tmpEventWatchedSeconds)
            _item = MakesEventEntity(_tmpId!!, _tmpLessonId, _tmpServerUserId, _tmpEvent)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * The true flag makes CoroutinesRoom run this write on Room's transaction dispatcher.
   */
  public override suspend fun insert(event: MakesEventEntity): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // setTransactionSuccessful must be called before endTransaction for the write to commit; if
      // insert throws, endTransaction rolls it back.
      __db.beginTransaction()
      try {
        __insertionAdapterOfMakesEventEntity.insert(event)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun delete(event: MakesEventEntity): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // Deletes the row with this entity's id; if no such row exists, nothing is deleted and no
        // error is raised.
        __deletionAdapterOfMakesEventEntity.handle(event)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun delete(event: List<MakesEventEntity>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // Deletes each entity by id within one transaction, so either all listed rows are removed
        // or, on an exception, none are.
        __deletionAdapterOfMakesEventEntity.handleMultiple(event)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun deleteAll(serverUserId: Int): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // The statement is acquired before the transaction starts and released only after it ends,
      // so its binding stays valid throughout.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, serverUserId.toLong())
      __db.beginTransaction()
      try {
        // Removes every row owned by this serverUserId; when the user has none, it changes
        // nothing.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        // Returning the statement after endTransaction lets later deleteAll calls reuse it.
        __preparedStmtOfDeleteAll.release(_stmt)
      }
    }
  })

  public companion object {
    // Every stored field is a string, int or boolean mapped directly to a column, so no type
    // converters are needed.
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
