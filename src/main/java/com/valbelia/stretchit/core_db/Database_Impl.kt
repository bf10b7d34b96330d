/*
 * Defines the SQLite schema behind the app's Room database and hands out its data access objects.
 * createOpenHelper wraps a delegate in RoomOpenHelper. That helper creates the packages, lessons
 * and challenges tables on first open, checks their shape against expected TableInfo on later
 * opens, and forwards create, open and destructive-migration events to the registered callbacks.
 * The invalidation tracker watches the same three tables, so writes to them can notify observers.
 * Each DAO getter lazily builds one implementation bound to this database and caches it in a
 * volatile field. clearAllTables empties all three tables in one transaction and then compacts the
 * file.
 */
package com.valbelia.stretchit.core_db

import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.valbelia.stretchit.core_db.dao.ChallengeDao
import com.valbelia.stretchit.core_db.dao.ChallengeDao_Impl
import com.valbelia.stretchit.core_db.dao.LessonsDao
import com.valbelia.stretchit.core_db.dao.LessonsDao_Impl
import com.valbelia.stretchit.core_db.dao.PackagesDao
import com.valbelia.stretchit.core_db.dao.PackagesDao_Impl
import java.util.Arrays

/**
 * The unchecked casts below turn each entry of mCallbacks into a RoomDatabase.Callback.
 */
@Suppress("UNCHECKED_CAST")
class Database_Impl : Database() {

    @Volatile
    private var _packagesDao: PackagesDao? = null

    /**
     * Cached by lessonsDao() with the same publishing rule as _packagesDao.
     */
    @Volatile
    private var _lessonsDao: LessonsDao? = null

    /**
     * Cached by challengesDao() with the same publishing rule as _packagesDao.
     */
    @Volatile
    private var _challengeDao: ChallengeDao? = null

    /**
     * Builds the helper through which every connection is opened; the delegate's hooks run when
     * the file is created, opened, migrated or found with a different schema.
     */
    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback =
            RoomOpenHelper(
                config,
                object : RoomOpenHelper.Delegate(22) {
                    public override fun createAllTables(connection: SupportSQLiteDatabase) {
                        // IF NOT EXISTS makes each statement harmless when the table already
                        // exists. The column types and NOT NULL flags here must agree with the
                        // TableInfo built in onValidateSchema, or a later open fails validation.
                        connection.execSQL("CREATE TABLE IF NOT EXISTS `packages` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `count_lessons` INTEGER NOT NULL, `duration` REAL NOT NULL, `description` TEXT NOT NULL, `video_preview` TEXT NOT NULL, `image_preview_original` TEXT, PRIMARY KEY(`id`))")
                        connection.execSQL("CREATE TABLE IF NOT EXISTS `lessons` (`name` TEXT NOT NULL, `id` INTEGER NOT NULL, `pack` INTEGER NOT NULL, `slogan` TEXT NOT NULL, `duration` INTEGER NOT NULL, `complexity` TEXT NOT NULL, `properties` TEXT, `mobile_description` TEXT NOT NULL, `met` REAL NOT NULL, `free` INTEGER, `bonus` INTEGER, `difficulty` INTEGER NOT NULL, `full_duration` INTEGER, `is_all_levels` INTEGER NOT NULL, `url_streaming_full` TEXT, `url_single_file` TEXT, `isFavorite` INTEGER NOT NULL, `equipments` TEXT NOT NULL, `isAvailable` INTEGER NOT NULL, `searchTags` TEXT, `image1x1_original` TEXT, `image16x11_original` TEXT, `trainer_id` INTEGER, `trainer_name` TEXT, `trainer_avatar` TEXT, PRIMARY KEY(`id`))")
                        connection.execSQL("CREATE TABLE IF NOT EXISTS `challenges` (`id` INTEGER NOT NULL, `days_total` INTEGER NOT NULL, `name` TEXT NOT NULL, `is_individual` INTEGER NOT NULL, `is_joined` INTEGER NOT NULL, `is_started` INTEGER NOT NULL, `color` TEXT NOT NULL, `start_time` INTEGER NOT NULL, `complexity_levels` TEXT NOT NULL, `groups` TEXT, `video_preview` TEXT, `video_horizontal_preview` TEXT, `image_preview` TEXT, `image_horizontal_preview` TEXT, `is_available` INTEGER NOT NULL, `search_tags` TEXT, `description` TEXT, PRIMARY KEY(`id`))")
                        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                        // The fixed id keeps a single row, which OR REPLACE overwrites. The stored
                        // hash must equal the identity hash given to RoomOpenHelper below, so that
                        // a later open recognises this schema.
                        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e242e5a47d89306fcec32ece583e15f5')")
                    }

                    // Drops only the three entity tables; room_master_table stays and is rewritten
                    // when createAllTables runs again.
                    public override fun dropAllTables(connection: SupportSQLiteDatabase) {
                        connection.execSQL("DROP TABLE IF EXISTS `packages`")
                        connection.execSQL("DROP TABLE IF EXISTS `lessons`")
                        connection.execSQL("DROP TABLE IF EXISTS `challenges`")
                        // mCallbacks is read once into a local so the loop works on one reference;
                        // when no callbacks were registered it is null and nothing is notified.
                        val _callbacks = mCallbacks
                        if (_callbacks != null) {
                            for (_i in 0 until _callbacks.size) {
                                // Each entry must be a non-null callback and is told of the destructive migration.
                                (_callbacks[_i] as RoomDatabase.Callback).onDestructiveMigration(connection)
                            }
                        }
                    }

                    // Runs after createAllTables on a brand-new file and only relays the event to
                    // the registered callbacks.
                    public override fun onCreate(connection: SupportSQLiteDatabase) {
                        val _callbacks = mCallbacks
                        if (_callbacks != null) {
                            for (_i in 0 until _callbacks.size) {
                                // Each entry must be a non-null callback and is told of the creation.
                                (_callbacks[_i] as RoomDatabase.Callback).onCreate(connection)
                            }
                        }
                    }

                    public override fun onOpen(connection: SupportSQLiteDatabase) {
                        // mDatabase is set first because the invalidation tracker setup works on
                        // this connection. Callbacks run last so they see a fully initialised
                        // database.
                        mDatabase = connection
                        internalInitInvalidationTracker(connection)
                        val _callbacks = mCallbacks
                        if (_callbacks != null) {
                            for (_i in 0 until _callbacks.size) {
                                (_callbacks[_i] as RoomDatabase.Callback).onOpen(connection)
                            }
                        }
                    }

                    public override fun onPreMigrate(connection: SupportSQLiteDatabase) {
                        // Removes any full-text-search sync triggers from the file before
                        // migration steps run.
                        dropFtsSyncTriggers(connection)
                    }

                    // Left empty: nothing needs to run once migrations finish.
                    public override fun onPostMigrate(connection: SupportSQLiteDatabase) {
                    }

                    // Checks the tables in order (packages, lessons, then challenges) and returns
                    // at the first mismatch, so later tables are not inspected once an earlier one
                    // fails. Each check builds the expected TableInfo, reads the actual one with
                    // TableInfo.read and compares the two with equals.
                    public override fun onValidateSchema(connection: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                        // The capacity of 7 matches the column count. Each Column gives the name,
                        // SQL type, NOT NULL flag and primary-key position; id has position 1 as
                        // the only key column, and every other column has 0.
                        val _columnsPackages: MutableMap<String, TableInfo.Column> = HashMap(7)
                        _columnsPackages.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                        _columnsPackages.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                        _columnsPackages.put("count_lessons", TableInfo.Column("count_lessons", "INTEGER", true, 0, null, 1))
                        _columnsPackages.put("duration", TableInfo.Column("duration", "REAL", true, 0, null, 1))
                        _columnsPackages.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
                        _columnsPackages.put("video_preview", TableInfo.Column("video_preview", "TEXT", true, 0, null, 1))
                        // Declared nullable (false) to match the DDL, which puts no NOT NULL on
                        // this column; changing only one side makes validation fail.
                        _columnsPackages.put("image_preview_original",
                            TableInfo.Column("image_preview_original", "TEXT", false, 0, null, 1))
                        // Empty sets: the expected table has no foreign keys or indices.
                        val _foreignKeysPackages: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                        val _indicesPackages: MutableSet<TableInfo.Index> = HashSet(0)
                        val _infoPackages: TableInfo = TableInfo("packages", _columnsPackages,
                            _foreignKeysPackages, _indicesPackages)
                        val _existingPackages: TableInfo = TableInfo.read(connection, "packages")
                        // Worked case: if the file's packages table lacked image_preview_original,
                        // the read info would hold 6 columns against the 7 here. equals then
                        // returns false, and the message prints both shapes.
                        if (!_infoPackages.equals(_existingPackages)) {
                            return RoomOpenHelper.ValidationResult(false,
                                "packages(com.valbelia.stretchit.core_lib.dataset.Package).\n Expected:\n" +
                                    _infoPackages + "\n Found:\n" + _existingPackages)
                        }
                        // The capacity of 25 matches the lessons column count. id is again the
                        // single primary key, and the nullable entries (false) are exactly the
                        // columns without NOT NULL in the DDL.
                        val _columnsLessons: MutableMap<String, TableInfo.Column> = HashMap(25)
                        _columnsLessons.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                        _columnsLessons.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                        _columnsLessons.put("pack", TableInfo.Column("pack", "INTEGER", true, 0, null, 1))
                        _columnsLessons.put("slogan", TableInfo.Column("slogan", "TEXT", true, 0, null, 1))
                        _columnsLessons.put("duration", TableInfo.Column("duration", "INTEGER", true, 0, null, 1))
                        _columnsLessons.put("complexity", TableInfo.Column("complexity", "TEXT", true, 0, null, 1))
                        _columnsLessons.put("properties", TableInfo.Column("properties", "TEXT", false, 0, null, 1))
                        _columnsLessons.put("mobile_description",
                            TableInfo.Column("mobile_description", "TEXT", true, 0, null, 1))
                        _columnsLessons.put("met", TableInfo.Column("met", "REAL", true, 0, null, 1))
                        _columnsLessons.put("free", TableInfo.Column("free", "INTEGER", false, 0, null, 1))
                        _columnsLessons.put("bonus", TableInfo.Column("bonus", "INTEGER", false, 0, null, 1))
                        _columnsLessons.put("difficulty", TableInfo.Column("difficulty", "INTEGER", true, 0, null, 1))
                        _columnsLessons.put("full_duration",
                            TableInfo.Column("full_duration", "INTEGER", false, 0, null, 1))
                        _columnsLessons.put("is_all_levels", TableInfo.Column("is_all_levels", "INTEGER", true, 0, null, 1))
                        _columnsLessons.put("url_streaming_full",
                            TableInfo.Column("url_streaming_full", "TEXT", false, 0, null, 1))
                        _columnsLessons.put("url_single_file", TableInfo.Column("url_single_file", "TEXT", false, 0, null, 1))
                        // Column names mix camelCase (isFavorite, isAvailable, searchTags) with
                        // snake_case; each key must match the file's column name exactly, since
                        // columns are compared by name.
                        _columnsLessons.put("isFavorite", TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1))
                        _columnsLessons.put("equipments", TableInfo.Column("equipments", "TEXT", true, 0, null, 1))
                        _columnsLessons.put("isAvailable", TableInfo.Column("isAvailable", "INTEGER", true, 0, null, 1))
                        _columnsLessons.put("searchTags", TableInfo.Column("searchTags", "TEXT", false, 0, null, 1))
                        _columnsLessons.put("image1x1_original",
                            TableInfo.Column("image1x1_original", "TEXT", false, 0, null, 1))
                        _columnsLessons.put("image16x11_original",
                            TableInfo.Column("image16x11_original", "TEXT", false, 0, null, 1))
                        _columnsLessons.put("trainer_id", TableInfo.Column("trainer_id", "INTEGER", false, 0, null, 1))
                        _columnsLessons.put("trainer_name", TableInfo.Column("trainer_name", "TEXT", false, 0, null, 1))
                        _columnsLessons.put("trainer_avatar", TableInfo.Column("trainer_avatar", "TEXT", false, 0, null, 1))
                        val _foreignKeysLessons: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                        val _indicesLessons: MutableSet<TableInfo.Index> = HashSet(0)
                        val _infoLessons: TableInfo = TableInfo("lessons", _columnsLessons,
                            _foreignKeysLessons, _indicesLessons)
                        val _existingLessons: TableInfo = TableInfo.read(connection, "lessons")
                        // A mismatch here returns before challenges is checked at all.
                        if (!_infoLessons.equals(_existingLessons)) {
                            return RoomOpenHelper.ValidationResult(false,
                                "lessons(com.valbelia.stretchit.core_lib.dataset.LessonDb).\n Expected:\n" +
                                    _infoLessons + "\n Found:\n" + _existingLessons)
                        }
                        // The capacity of 17 matches the challenges columns; the seven nullable
                        // entries, from groups through description, match the columns that the DDL
                        // leaves without NOT NULL.
                        val _columnsChallenges: MutableMap<String, TableInfo.Column> = HashMap(17)
                        _columnsChallenges.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                        _columnsChallenges.put("days_total", TableInfo.Column("days_total", "INTEGER", true, 0, null, 1))
                        _columnsChallenges.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                        _columnsChallenges.put("is_individual", TableInfo.Column("is_individual", "INTEGER", true, 0, null, 1))
                        _columnsChallenges.put("is_joined", TableInfo.Column("is_joined", "INTEGER", true, 0, null, 1))
                        _columnsChallenges.put("is_started", TableInfo.Column("is_started", "INTEGER", true, 0, null, 1))
                        _columnsChallenges.put("color", TableInfo.Column("color", "TEXT", true, 0, null, 1))
                        _columnsChallenges.put("start_time", TableInfo.Column("start_time", "INTEGER", true, 0, null, 1))
                        _columnsChallenges.put("complexity_levels",
                            TableInfo.Column("complexity_levels", "TEXT", true, 0, null, 1))
                        _columnsChallenges.put("groups", TableInfo.Column("groups", "TEXT", false, 0, null, 1))
                        _columnsChallenges.put("video_preview",
                            TableInfo.Column("video_preview", "TEXT", false, 0, null, 1))
                        _columnsChallenges.put("video_horizontal_preview",
                            TableInfo.Column("video_horizontal_preview", "TEXT", false, 0, null, 1))
                        _columnsChallenges.put("image_preview",
                            TableInfo.Column("image_preview", "TEXT", false, 0, null, 1))
                        _columnsChallenges.put("image_horizontal_preview",
                            TableInfo.Column("image_horizontal_preview", "TEXT", false, 0, null, 1))
                        _columnsChallenges.put("is_available", TableInfo.Column("is_available", "INTEGER", true, 0, null, 1))
                        _columnsChallenges.put("search_tags", TableInfo.Column("search_tags", "TEXT", false, 0, null, 1))
                        _columnsChallenges.put("description", TableInfo.Column("description", "TEXT", false, 0, null, 1))
                        val _foreignKeysChallenges: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                        val _indicesChallenges: MutableSet<TableInfo.Index> = HashSet(0)
                        val _infoChallenges: TableInfo = TableInfo("challenges", _columnsChallenges,
                            _foreignKeysChallenges, _indicesChallenges)
                        val _existingChallenges: TableInfo = TableInfo.read(connection, "challenges")
                        if (!_infoChallenges.equals(_existingChallenges)) {
                            return RoomOpenHelper.ValidationResult(false,
                                "challenges(com.valbelia.stretchit.core_lib.dataset.Challenge).\n Expected:\n" +
                                    _infoChallenges + "\n Found:\n" + _existingChallenges)
                        }
                        // Reached only when all three tables match; the null message means there
                        // is no error to report.
                        return RoomOpenHelper.ValidationResult(true, null)
                    }
                },
                "e242e5a47d89306fcec32ece583e15f5",
                "749c5935849b9f6150dacd5e8400c3df")
        val _context: Context = config.context
        // config.name may be null for an in-memory database. The two false flags keep the file out
        // of the no-backup directory and forbid deleting it to recover from corruption.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(_context, config.name, _openCallback, false, false)
        // The factory carried in the configuration decides which SQLite implementation backs the
        // helper.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * With no shadow tables and no views, only writes to these three named tables mark them
     * invalid for observers.
     */
    public override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
        val _viewTables: MutableMap<String, MutableSet<String>> = HashMap(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "packages", "lessons",
            "challenges")
    }

    public override fun clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, because the
        // deletes and VACUUM block.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = openHelper.writableDatabase
        try {
            // All three deletes share one transaction. If any of them throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back, leaving every
            // table intact.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `packages`")
            _db.execSQL("DELETE FROM `lessons`")
            _db.execSQL("DELETE FROM `challenges`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM runs only outside a transaction.
            if (!_db.inTransaction()) {
                // Rewrites the file to give back the space freed by the deletes.
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Maps each DAO interface to the converter classes its implementation needs, so the base class
     * can match them against converters supplied at build time.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap.put(PackagesDao::class.java,
            PackagesDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(ChallengeDao::class.java,
            ChallengeDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(LessonsDao::class.java,
            LessonsDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * No auto-migration spec classes are required, so the set is always empty.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
        return _autoMigrationSpecsSet
    }

    /**
     * Returns an empty list whatever specs are passed in, because this schema defines no auto
     * migrations.
     */
    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: List<Migration> = Arrays.asList(*arrayOf<Migration>())
        return _autoMigrations
    }

    /**
     * Double-checked locking: the unlocked read returns a cached DAO cheaply, and the re-read
     * under the lock stops two threads that both saw null from building two instances. The lock on
     * this is shared with the other DAO getters, which matters only while an instance is first
     * being created.
     */
    override fun packagesDao(): PackagesDao {
        _packagesDao?.let { return it }
        synchronized(this) {
            var _packagesDao0 = _packagesDao
            if (_packagesDao0 == null) {
                _packagesDao0 = PackagesDao_Impl(this)
                _packagesDao = _packagesDao0
            }
            return _packagesDao0
        }
    }

    /**
     * Same pattern as packagesDao(), caching a LessonsDao_Impl in _lessonsDao.
     */
    override fun lessonsDao(): LessonsDao {
        _lessonsDao?.let { return it }
        synchronized(this) {
            var _lessonsDao0 = _lessonsDao
            if (_lessonsDao0 == null) {
                _lessonsDao0 = LessonsDao_Impl(this)
                _lessonsDao = _lessonsDao0
            }
            return _lessonsDao0
        }
    }

    /**
     * Same pattern as packagesDao(), caching a ChallengeDao_Impl in _challengeDao.
     */
    override fun challengesDao(): ChallengeDao {
        _challengeDao?.let { return it }
        synchronized(this) {
            var _challengeDao0 = _challengeDao
            if (_challengeDao0 == null) {
                _challengeDao0 = ChallengeDao_Impl(this)
                _challengeDao = _challengeDao0
            }
            return _challengeDao0
        }
    }
}
