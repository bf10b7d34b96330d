package com.valbelia.stretchit.core_db

import B1.w_2
import Q3.e_2
import S3.a
import S3.d_2
import T3.g_2
import android.content.Context
import c4.b
import com.valbelia.stretchit.core_db.dao.ChallengeDao
import com.valbelia.stretchit.core_db.dao.ChallengeDao_Impl
import com.valbelia.stretchit.core_db.dao.LessonsDao
import com.valbelia.stretchit.core_db.dao.LessonsDao_Impl
import com.valbelia.stretchit.core_db.dao.PackagesDao
import com.valbelia.stretchit.core_db.dao.PackagesDao_Impl
import g5.h_2
import androidx.room.f_2
import androidx.room.l_2
import androidx.room.r_2
import androidx.room.s_2
import java.util.Arrays

/**
 * Unchecked casts are suppressed here because each callback entry is cast to b without a type
 * check.
 */
@Suppress("UNCHECKED_CAST")
class Database_Impl : Database() {

    @Volatile
    private var _packagesDao: PackagesDao? = null

    @Volatile
    private var _lessonsDao: LessonsDao? = null

    @Volatile
    private var _challengeDao: ChallengeDao? = null

    public override fun createOpenHelper(config: f_2): d_2 {
        val _openCallback =
            w_2(
                config,
                object : r_2(22) {
                    public override fun createAllTables(connection: a) {
                        // IF NOT EXISTS lets this rerun on a file that already has the table
                        // without failing. Any column change here must also be made in
                        // onValidateSchema, or validation will report a mismatch.
                        connection.j("CREATE TABLE IF NOT EXISTS `packages` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `count_lessons` INTEGER NOT NULL, `duration` REAL NOT NULL, `description` TEXT NOT NULL, `video_preview` TEXT NOT NULL, `image_preview_original` TEXT, PRIMARY KEY(`id`))")
                        connection.j("CREATE TABLE IF NOT EXISTS `lessons` (`name` TEXT NOT NULL, `id` INTEGER NOT NULL, `pack` INTEGER NOT NULL, `slogan` TEXT NOT NULL, `duration` INTEGER NOT NULL, `complexity` TEXT NOT NULL, `properties` TEXT, `mobile_description` TEXT NOT NULL, `met` REAL NOT NULL, `free` INTEGER, `bonus` INTEGER, `difficulty` INTEGER NOT NULL, `full_duration` INTEGER, `is_all_levels` INTEGER NOT NULL, `url_streaming_full` TEXT, `url_single_file` TEXT, `isFavorite` INTEGER NOT NULL, `equipments` TEXT NOT NULL, `isAvailable` INTEGER NOT NULL, `searchTags` TEXT, `image1x1_original` TEXT, `image16x11_original` TEXT, `trainer_id` INTEGER, `trainer_name` TEXT, `trainer_avatar` TEXT, PRIMARY KEY(`id`))")
                        connection.j("CREATE TABLE IF NOT EXISTS `challenges` (`id` INTEGER NOT NULL, `days_total` INTEGER NOT NULL, `name` TEXT NOT NULL, `is_individual` INTEGER NOT NULL, `is_joined` INTEGER NOT NULL, `is_started` INTEGER NOT NULL, `color` TEXT NOT NULL, `start_time` INTEGER NOT NULL, `complexity_levels` TEXT NOT NULL, `groups` TEXT, `video_preview` TEXT, `video_horizontal_preview` TEXT, `image_preview` TEXT, `image_horizontal_preview` TEXT, `is_available` INTEGER NOT NULL, `search_tags` TEXT, `description` TEXT, PRIMARY KEY(`id`))")
                        connection.j("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                        // This hash string is the same as the first string passed after the
                        // callback object. Changing one without the other makes them differ. The
                        // fixed id 42 with INSERT OR REPLACE keeps a single row, so rerunning
                        // replaces it instead of adding another.
                        connection.j("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e242e5a47d89306fcec32ece583e15f5')")
                    }

                    public override fun dropAllTables(connection: a) {
                        connection.j("DROP TABLE IF EXISTS `packages`")
                        connection.j("DROP TABLE IF EXISTS `lessons`")
                        connection.j("DROP TABLE IF EXISTS `challenges`")
                        val _callbacks = mCallbacks
                        if (_callbacks != null) {
                            for (_i in 0 until _callbacks.size) {
                                // Callbacks do nothing here; each entry must still be a non-null callback.
                                _callbacks[_i] as b
                            }
                        }
                    }

                    public override fun onCreate(connection: a) {
                        val _callbacks = mCallbacks
                        if (_callbacks != null) {
                            for (_i in 0 until _callbacks.size) {
                                // Callbacks do nothing here; each entry must still be a non-null callback.
                                _callbacks[_i] as b
                            }
                        }
                    }

                    // The order matters here. mDatabase is set and the invalidation tracker is
                    // initialized before any callback gets the connection.
                    public override fun onOpen(connection: a) {
                        mDatabase = connection
                        internalInitInvalidationTracker(connection)
                        val _callbacks = mCallbacks
                        if (_callbacks != null) {
                            for (_i in 0 until _callbacks.size) {
                                (_callbacks[_i] as b).a(connection)
                            }
                        }
                    }

                    public override fun onPreMigrate(connection: a) {
                        h_2.q(connection)
                    }

                    public override fun onPostMigrate(connection: a) {
                    }

                    // Tables are checked in order: packages, lessons, then challenges. The first
                    // mismatch returns at once with the expected and found descriptions, so later
                    // tables are not checked in that run.
                    public override fun onValidateSchema(connection: a): s_2 {
                        // The capacity 7 equals the column count of packages. Likewise, 25 is used
                        // for lessons and 17 for challenges.
                        val _columnsPackages: MutableMap<String, Q3.a> = HashMap(7)
                        // The first argument is 1 only for the PRIMARY KEY column. The last is
                        // true exactly where the CREATE statement says NOT NULL. For example,
                        // image_preview_original is nullable and gets false.
                        _columnsPackages.put("id", Q3.a(1, 1, "id", "INTEGER", null, true))
                        _columnsPackages.put("name", Q3.a(0, 1, "name", "TEXT", null, true))
                        _columnsPackages.put("count_lessons", Q3.a(0, 1, "count_lessons",
                            "INTEGER", null, true))
                        _columnsPackages.put("duration", Q3.a(0, 1, "duration", "REAL", null,
                            true))
                        _columnsPackages.put("description", Q3.a(0, 1, "description", "TEXT",
                            null, true))
                        _columnsPackages.put("video_preview", Q3.a(0, 1, "video_preview",
                            "TEXT", null, true))
                        _columnsPackages.put("image_preview_original",
                            Q3.a(0, 1, "image_preview_original", "TEXT", null, false))
                        // These sets are empty because the CREATE statements declare no foreign
                        // keys or indices.
                        val _foreignKeysPackages: MutableSet<Nothing> = HashSet(0)
                        val _indicesPackages: MutableSet<Nothing> = HashSet(0)
                        val _infoPackages: e_2 = e_2("packages", _columnsPackages,
                            _foreignKeysPackages, _indicesPackages)
                        val _existingPackages: e_2 = e_2.a(connection, "packages")
                        if (!_infoPackages.equals(_existingPackages)) {
                            return s_2(false,
                                "packages(com.valbelia.stretchit.core_lib.dataset.Package).\n Expected:\n" +
                                    _infoPackages + "\n Found:\n" + _existingPackages)
                        }
                        val _columnsLessons: MutableMap<String, Q3.a> = HashMap(25)
                        _columnsLessons.put("name", Q3.a(0, 1, "name", "TEXT", null, true))
                        _columnsLessons.put("id", Q3.a(1, 1, "id", "INTEGER", null, true))
                        _columnsLessons.put("pack", Q3.a(0, 1, "pack", "INTEGER", null, true))
                        _columnsLessons.put("slogan", Q3.a(0, 1, "slogan", "TEXT", null, true))
                        _columnsLessons.put("duration", Q3.a(0, 1, "duration", "INTEGER", null,
                            true))
                        _columnsLessons.put("complexity", Q3.a(0, 1, "complexity", "TEXT", null,
                            true))
                        _columnsLessons.put("properties", Q3.a(0, 1, "properties", "TEXT", null,
                            false))
                        _columnsLessons.put("mobile_description",
                            Q3.a(0, 1, "mobile_description", "TEXT", null, true))
                        _columnsLessons.put("met", Q3.a(0, 1, "met", "REAL", null, true))
                        _columnsLessons.put("free", Q3.a(0, 1, "free", "INTEGER", null, false))
                        _columnsLessons.put("bonus", Q3.a(0, 1, "bonus", "INTEGER", null, false))
                        _columnsLessons.put("difficulty", Q3.a(0, 1, "difficulty", "INTEGER",
                            null, true))
                        _columnsLessons.put("full_duration",
                            Q3.a(0, 1, "full_duration", "INTEGER", null, false))
                        _columnsLessons.put("is_all_levels", Q3.a(0, 1, "is_all_levels",
                            "INTEGER", null, true))
                        _columnsLessons.put("url_streaming_full",
                            Q3.a(0, 1, "url_streaming_full", "TEXT", null, false))
                        _columnsLessons.put("url_single_file", Q3.a(0, 1, "url_single_file",
                            "TEXT", null, false))
                        _columnsLessons.put("isFavorite", Q3.a(0, 1, "isFavorite", "INTEGER",
                            null, true))
                        _columnsLessons.put("equipments", Q3.a(0, 1, "equipments", "TEXT", null,
                            true))
                        _columnsLessons.put("isAvailable", Q3.a(0, 1, "isAvailable", "INTEGER",
                            null, true))
                        _columnsLessons.put("searchTags", Q3.a(0, 1, "searchTags", "TEXT", null,
                            false))
                        _columnsLessons.put("image1x1_original",
                            Q3.a(0, 1, "image1x1_original", "TEXT", null, false))
                        _columnsLessons.put("image16x11_original",
                            Q3.a(0, 1, "image16x11_original", "TEXT", null, false))
                        _columnsLessons.put("trainer_id", Q3.a(0, 1, "trainer_id", "INTEGER",
                            null, false))
                        _columnsLessons.put("trainer_name", Q3.a(0, 1, "trainer_name", "TEXT",
                            null, false))
                        _columnsLessons.put("trainer_avatar", Q3.a(0, 1, "trainer_avatar",
                            "TEXT", null, false))
                        val _foreignKeysLessons: MutableSet<Nothing> = HashSet(0)
                        val _indicesLessons: MutableSet<Nothing> = HashSet(0)
                        val _infoLessons: e_2 = e_2("lessons", _columnsLessons,
                            _foreignKeysLessons, _indicesLessons)
                        val _existingLessons: e_2 = e_2.a(connection, "lessons")
                        if (!_infoLessons.equals(_existingLessons)) {
                            return s_2(false,
                                "lessons(com.valbelia.stretchit.core_lib.dataset.LessonDb).\n Expected:\n" +
                                    _infoLessons + "\n Found:\n" + _existingLessons)
                        }
                        val _columnsChallenges: MutableMap<String, Q3.a> = HashMap(17)
                        _columnsChallenges.put("id", Q3.a(1, 1, "id", "INTEGER", null, true))
                        _columnsChallenges.put("days_total", Q3.a(0, 1, "days_total",
                            "INTEGER", null, true))
                        _columnsChallenges.put("name", Q3.a(0, 1, "name", "TEXT", null, true))
                        _columnsChallenges.put("is_individual", Q3.a(0, 1, "is_individual",
                            "INTEGER", null, true))
                        _columnsChallenges.put("is_joined", Q3.a(0, 1, "is_joined", "INTEGER",
                            null, true))
                        _columnsChallenges.put("is_started", Q3.a(0, 1, "is_started",
                            "INTEGER", null, true))
                        _columnsChallenges.put("color", Q3.a(0, 1, "color", "TEXT", null, true))
                        _columnsChallenges.put("start_time", Q3.a(0, 1, "start_time",
                            "INTEGER", null, true))
                        _columnsChallenges.put("complexity_levels",
                            Q3.a(0, 1, "complexity_levels", "TEXT", null, true))
                        _columnsChallenges.put("groups", Q3.a(0, 1, "groups", "TEXT", null,
                            false))
                        _columnsChallenges.put("video_preview",
                            Q3.a(0, 1, "video_preview", "TEXT", null, false))
                        _columnsChallenges.put("video_horizontal_preview",
                            Q3.a(0, 1, "video_horizontal_preview", "TEXT", null, false))
                        _columnsChallenges.put("image_preview",
                            Q3.a(0, 1, "image_preview", "TEXT", null, false))
                        _columnsChallenges.put("image_horizontal_preview",
                            Q3.a(0, 1, "image_horizontal_preview", "TEXT", null, false))
                        _columnsChallenges.put("is_available", Q3.a(0, 1, "is_available",
                            "INTEGER", null, true))
                        _columnsChallenges.put("search_tags", Q3.a(0, 1, "search_tags", "TEXT",
                            null, false))
                        _columnsChallenges.put("description", Q3.a(0, 1, "description", "TEXT",
                            null, false))
                        val _foreignKeysChallenges: MutableSet<Nothing> = HashSet(0)
                        val _indicesChallenges: MutableSet<Nothing> = HashSet(0)
                        val _infoChallenges: e_2 = e_2("challenges", _columnsChallenges,
                            _foreignKeysChallenges, _indicesChallenges)
                        val _existingChallenges: e_2 = e_2.a(connection, "challenges")
                        if (!_infoChallenges.equals(_existingChallenges)) {
                            return s_2(false,
                                "challenges(com.valbelia.stretchit.core_lib.dataset.Challenge).\n Expected:\n" +
                                    _infoChallenges + "\n Found:\n" + _existingChallenges)
                        }
                        // Reached only when all three tables matched.
                        return s_2(true, null)
                    }
                },
                "e242e5a47d89306fcec32ece583e15f5",
                "749c5935849b9f6150dacd5e8400c3df")
        val _context: Context = config.a_3
        // The context and config.b come from the config passed in, so this helper opens whatever
        // database that config describes.
        val _sqliteConfig: S3.b = S3.b(_context, config.b, _openCallback, false, false)
        val _helper: d_2 = config.c.a(_sqliteConfig)
        return _helper
    }

    /**
     * The tracked names must match the three tables created above. The maps are empty because no
     * shadow tables or views are declared.
     */
    public override fun createInvalidationTracker(): l_2 {
        val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
        val _viewTables: MutableMap<String, MutableSet<String>> = HashMap(0)
        return l_2(this, _shadowTablesMap, _viewTables, "packages", "lessons",
            "challenges")
    }

    /**
     * Every row in the three tables is deleted, but the tables themselves stay. This must not run
     * on the main thread, so the assertion comes before any database work.
     */
    public override fun clearAllTables() {
        super.assertNotMainThread()
        val _db: a = (openHelper as g_2).a()
        try {
            // All three DELETEs share one transaction. Either every table is emptied or, if one
            // throws, none of them are.
            super.beginTransaction()
            _db.j("DELETE FROM `packages`")
            _db.j("DELETE FROM `lessons`")
            _db.j("DELETE FROM `challenges`")
            super.setTransactionSuccessful()
        } finally {
            // Everything in this block runs even when a DELETE throws. The transaction is ended
            // first, because SQLite refuses VACUUM inside an open transaction.
            super.endTransaction()
            _db.E("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM runs only when Q() returns false.
            if (!_db.Q()) {
                _db.j("VACUUM")
            }
        }
    }

    /**
     * There is one entry per DAO, each holding the converter classes that DAO reports.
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
     * No auto-migration specs are declared, which matches the empty list from getAutoMigrations.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out X5.b>> {
        val _autoMigrationSpecsSet: MutableSet<Class<out X5.b>> = HashSet()
        return _autoMigrationSpecsSet
    }

    /**
     * The list is empty, so no automatic migration is supplied for any schema change.
     */
    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out X5.b>, X5.b>): List<P3.a> {
        val _autoMigrations: List<P3.a> = Arrays.asList(*arrayOf<P3.a>())
        return _autoMigrations
    }

    /**
     * The volatile field allows a lock-free fast path once the DAO exists. The field is read again
     * inside the lock so that two racing threads create only one instance. All three getters lock
     * on this same object.
     */
    override fun packagesDao(): PackagesDao {
        _packagesDao?.let { return it }
        synchronized(this) {
            // A local copy is used so the volatile field is read once and written once per call.
            var _packagesDao0 = _packagesDao
            if (_packagesDao0 == null) {
                _packagesDao0 = PackagesDao_Impl(this)
                _packagesDao = _packagesDao0
            }
            return _packagesDao0
        }
    }

    /**
     * This uses the same single-instance pattern as packagesDao.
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
     * This uses the same single-instance pattern as packagesDao.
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
