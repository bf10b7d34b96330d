/*
 * Stores and loads lesson records in the lessons table by implementing LessonsDao on Room. Writes
 * flatten each LessonDb into 25 columns, including two image columns, three trainer columns and
 * two string lists encoded as text by one shared StringListConverter. Reads rebuild the nested
 * objects from those columns. Every public operation is a suspend-style call that hands a Callable
 * to CoroutinesRoom.execute: deleteAll and insert run as write transactions, while get, getAll and
 * getByPackage run as cancellable reads. Each read takes a pooled RoomSQLiteQuery and releases it
 * together with its cursor in a finally block.
 */
package com.valbelia.stretchit.core_db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valbelia.stretchit.core_lib.dataset.Image;
import com.valbelia.stretchit.core_lib.dataset.LessonDb;
import com.valbelia.stretchit.core_lib.dataset.StringListConverter;
import com.valbelia.stretchit.core_lib.dataset.Trainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each read method repeats the same column-to-object mapping, so a change to one column must be
 * made in bind, in all three readers and in the LessonDb constructor call inside each reader.
 */
public final class LessonsDao_Impl implements LessonsDao {
    /**
     * The database that every method runs its statements and transactions against.
     */
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused by every insert call, so the SQL text and the
     * binding logic live in one place.
     */
    private final EntityInsertionAdapter<LessonDb> __insertionAdapterOfLessonDb;
    /**
     * The single converter instance used both when binding list fields on write and when parsing
     * them back on read, so the encoding stays symmetric.
     */
    private final StringListConverter __stringListConverter = new StringListConverter();
    /**
     * A reusable DELETE statement; callers must acquire it and release it again after use.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Only builds the reusable insert adapter and delete statement. No SQL runs until one of the
     * DAO methods is called.
     */
    public LessonsDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfLessonDb = new EntityInsertionAdapter<LessonDb>(database) {
            @Override
            public String createQuery() {
                // The 25 placeholders are bound by position in bind below, so the column order
                // here and the indices there must stay in step. OR REPLACE means a row that
                // collides on a unique key overwrites the stored row instead of failing the
                // insert.
                return "INSERT OR REPLACE INTO `lessons` (`name`,`id`,`pack`,`slogan`,`duration`,`complexity`,`properties`,`mobile_description`,`met`,`free`,`bonus`,`difficulty`,`full_duration`,`is_all_levels`,`url_streaming_full`,`url_single_file`,`isFavorite`,`equipments`,`isAvailable`,`searchTags`,`image1x1_original`,`image16x11_original`,`trainer_id`,`trainer_name`,`trainer_avatar`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills the 25 placeholders for one lesson, in the order listed in the insert SQL.
            // Nullable fields become SQL NULL, booleans become 1 or 0, and nested objects are
            // split across several columns.
            @Override
            public void bind(SupportSQLiteStatement statement, LessonDb lessonDb) {
                // Holds the encoded search tags. It stays null when the lesson has no tag list, so
                // that column 20 is bound as NULL.
                String searchTags;
                // Each nullable string is checked first because a null is bound with bindNull
                // rather than bindString.
                if (lessonDb.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, lessonDb.getName());
                }
                // Primitive fields such as id, pack, duration and difficulty have no null branch.
                // The getPackage value goes into the pack column.
                statement.bindLong(2, lessonDb.getId());
                statement.bindLong(3, lessonDb.getPackage());
                if (lessonDb.getSlogan() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, lessonDb.getSlogan());
                }
                statement.bindLong(5, lessonDb.getDuration());
                if (lessonDb.getComplexity() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, lessonDb.getComplexity());
                }
                if (lessonDb.getProperties() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, lessonDb.getProperties());
                }
                if (lessonDb.getMobile_description() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, lessonDb.getMobile_description());
                }
                // met is stored as a REAL and read back with getDouble.
                statement.bindDouble(9, lessonDb.getMet());
                // free, bonus and full_duration are nullable Integers. A null maps to NULL, and
                // any other value is stored through intValue.
                if (lessonDb.getFree() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, lessonDb.getFree().intValue());
                }
                if (lessonDb.getBonus() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, lessonDb.getBonus().intValue());
                }
                statement.bindLong(12, lessonDb.getDifficulty());
                if (lessonDb.getFull_duration() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, lessonDb.getFull_duration().intValue());
                }
                // Booleans are written as 1 or 0. The readers treat any nonzero stored value as
                // true, so a stored 2 would also read back as true.
                statement.bindLong(14, lessonDb.is_all_levels() ? 1L : 0L);
                if (lessonDb.getUrl_streaming_full() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, lessonDb.getUrl_streaming_full());
                }
                if (lessonDb.getUrl_single_file() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, lessonDb.getUrl_single_file());
                }
                statement.bindLong(17, lessonDb.isFavorite() ? 1L : 0L);
                // The equipment list goes to the converter without a null check. The column is
                // NULL only when the converter itself returns null.
                String fromStringMap = LessonsDao_Impl.this.__stringListConverter.fromStringMap(lessonDb.getEquipments());
                if (fromStringMap == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, fromStringMap);
                }
                statement.bindLong(19, lessonDb.isAvailable() ? 1L : 0L);
                // Unlike equipments, the tag list is converted only when it is present, so a
                // missing list is always stored as NULL.
                if (lessonDb.getSearchTags() == null) {
                    searchTags = null;
                } else {
                    searchTags = LessonsDao_Impl.this.__stringListConverter.fromStringMap(lessonDb.getSearchTags());
                }
                if (searchTags == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, searchTags);
                }
                // Only the original value of each image is persisted. A null Image and an Image
                // whose original is null both produce NULL, and the readers turn a NULL column
                // into a null Image. For that reason an Image holding a null original reads back
                // as null, not as an empty Image.
                Image image1x1 = lessonDb.getImage1x1();
                if (image1x1 != null) {
                    if (image1x1.getOriginal() == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindString(21, image1x1.getOriginal());
                    }
                } else {
                    statement.bindNull(21);
                }
                Image image16x11 = lessonDb.getImage16x11();
                if (image16x11 != null) {
                    if (image16x11.getOriginal() == null) {
                        statement.bindNull(22);
                    } else {
                        statement.bindString(22, image16x11.getOriginal());
                    }
                } else {
                    statement.bindNull(22);
                }
                // The trainer is flattened into trainer_id, trainer_name and trainer_avatar. For
                // example, a trainer with id 7 and no name or avatar is stored as 7, NULL, NULL
                // and reads back as a Trainer with id 7 and null strings.
                Trainer trainer = lessonDb.getTrainer();
                if (trainer != null) {
                    statement.bindLong(23, trainer.getId());
                    if (trainer.getName() == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindString(24, trainer.getName());
                    }
                    if (trainer.getAvatar() == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindString(25, trainer.getAvatar());
                    }
                } else {
                    // A missing trainer makes all three columns NULL, which is the exact condition
                    // the readers test to rebuild a null trainer.
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                }
            }
        };
        // Removes every row of lessons, since there is no WHERE clause.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE from lessons";
            }
        };
    }

    /**
     * Reports no converters that must be supplied from outside. The only converter used here is
     * created directly in the field above.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Empties the lessons table inside a write transaction, passing Unit to the continuation on
     * success.
     */
    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        // The true flag marks this as a transactional write for CoroutinesRoom, which runs the
        // Callable off the caller's thread and resumes the continuation with its result.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Borrows the shared compiled statement. It is handed back in the finally block so
                // a later call can reuse it.
                SupportSQLiteStatement acquire = LessonsDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
                LessonsDao_Impl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    // Marks the transaction for commit. If executeUpdateDelete throws, this line
                    // is skipped and endTransaction rolls the delete back.
                    LessonsDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction runs before the statement is released, whether the delete
                    // succeeded or threw.
                    LessonsDao_Impl.this.__db.endTransaction();
                    LessonsDao_Impl.this.__preparedStmtOfDeleteAll.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Looks up a single lesson by id, resuming with null when no row matches.
     */
    @Override
    public Object get(int id, Continuation<? super LessonDb> continuation) {
        // Takes a pooled query with one argument slot. The slot is filled before execution, and
        // the query is released only after the cursor is closed.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM lessons WHERE id=?", 1);
        query.bindLong(1, id);
        // false marks this as a non-transactional read. The CancellationSignal lets the query be
        // aborted when the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<LessonDb>() {
            @Override
            public LessonDb call() {
                LessonDb lessonDb;
                Trainer trainer;
                Image image;
                Image image2;
                Cursor cursor = DBUtil.query(LessonsDao_Impl.this.__db, query, false, null);
                try {
                    // Column positions are resolved by name once, before any row is read.
                    // getColumnIndexOrThrow fails immediately if the table lacks one of the
                    // expected columns.
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int packIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pack");
                    int sloganIndex = CursorUtil.getColumnIndexOrThrow(cursor, "slogan");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int complexityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "complexity");
                    int propertiesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "properties");
                    int mobileDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mobile_description");
                    int metIndex = CursorUtil.getColumnIndexOrThrow(cursor, "met");
                    int freeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "free");
                    int bonusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bonus");
                    int difficultyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "difficulty");
                    int fullDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "full_duration");
                    int isAllLevelsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_all_levels");
                    int urlStreamingFullIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url_streaming_full");
                    int urlSingleFileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url_single_file");
                    int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                    int equipmentsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "equipments");
                    int isAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAvailable");
                    int searchTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "searchTags");
                    int image1x1Index = CursorUtil.getColumnIndexOrThrow(cursor, "image1x1_original");
                    int image16x11Index = CursorUtil.getColumnIndexOrThrow(cursor, "image16x11_original");
                    int trainerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trainer_id");
                    int trainerNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trainer_name");
                    int trainerAvatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trainer_avatar");
                    // Only the first matching row is used. Any further rows with the same id are
                    // ignored.
                    if (cursor.moveToFirst()) {
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        // Columns mapped to primitives are read without a null check, unlike the
                        // string and Integer columns around them.
                        int lessonId = cursor.getInt(idIndex);
                        int pack = cursor.getInt(packIndex);
                        String slogan = cursor.isNull(sloganIndex) ? null : cursor.getString(sloganIndex);
                        int duration = cursor.getInt(durationIndex);
                        String complexity = cursor.isNull(complexityIndex) ? null : cursor.getString(complexityIndex);
                        String properties = cursor.isNull(propertiesIndex) ? null : cursor.getString(propertiesIndex);
                        String mobileDescription = cursor.isNull(mobileDescriptionIndex) ? null : cursor.getString(mobileDescriptionIndex);
                        double met = cursor.getDouble(metIndex);
                        // Nullable integer columns are checked with isNull first so that NULL
                        // becomes a null Integer rather than a number.
                        Integer free = cursor.isNull(freeIndex) ? null : Integer.valueOf(cursor.getInt(freeIndex));
                        Integer bonus = cursor.isNull(bonusIndex) ? null : Integer.valueOf(cursor.getInt(bonusIndex));
                        int difficulty = cursor.getInt(difficultyIndex);
                        Integer fullDuration = cursor.isNull(fullDurationIndex) ? null : Integer.valueOf(cursor.getInt(fullDurationIndex));
                        boolean isAllLevels = cursor.getInt(isAllLevelsIndex) != 0;
                        String urlStreamingFull = cursor.isNull(urlStreamingFullIndex) ? null : cursor.getString(urlStreamingFullIndex);
                        String urlSingleFile = cursor.isNull(urlSingleFileIndex) ? null : cursor.getString(urlSingleFileIndex);
                        boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                        // The raw equipment text, or null, is passed straight to the converter,
                        // mirroring how bind writes this column unconditionally.
                        List<String> equipments = LessonsDao_Impl.this.__stringListConverter.fromString(cursor.isNull(equipmentsIndex) ? null : cursor.getString(equipmentsIndex));
                        boolean isAvailable = cursor.getInt(isAvailableIndex) != 0;
                        String searchTagsValue = cursor.isNull(searchTagsIndex) ? null : cursor.getString(searchTagsIndex);
                        // Tags are parsed only when the column holds text, so a NULL column yields
                        // a null list, matching the write side.
                        List<String> searchTags = searchTagsValue == null ? null : LessonsDao_Impl.this.__stringListConverter.fromString(searchTagsValue);
                        // An Image is created only when its column is non-null, so the inner
                        // isNull check in the else branch always takes the getString path.
                        if (cursor.isNull(image1x1Index)) {
                            image = null;
                        } else {
                            image = new Image(cursor.isNull(image1x1Index) ? null : cursor.getString(image1x1Index));
                        }
                        if (cursor.isNull(image16x11Index)) {
                            image2 = null;
                        } else {
                            image2 = new Image(cursor.isNull(image16x11Index) ? null : cursor.getString(image16x11Index));
                        }
                        // The embedded trainer is absent only when all of its columns are null
                        if (cursor.isNull(trainerIdIndex) && cursor.isNull(trainerNameIndex) && cursor.isNull(trainerAvatarIndex)) {
                            trainer = null;
                        } else {
                            trainer = new Trainer(cursor.getInt(trainerIdIndex), cursor.isNull(trainerNameIndex) ? null : cursor.getString(trainerNameIndex), cursor.isNull(trainerAvatarIndex) ? null : cursor.getString(trainerAvatarIndex));
                        }
                        // The LessonDb constructor takes its arguments in a different order from
                        // the table columns. Images come after the URLs, and trainer, equipments
                        // and searchTags come last, so new fields must be inserted by parameter
                        // position, not by column position.
                        lessonDb = new LessonDb(name, lessonId, pack, slogan, duration, complexity, properties, mobileDescription, met, free, bonus, difficulty, fullDuration, isAllLevels, urlStreamingFull, urlSingleFile, image, image2, isFavorite, trainer, equipments, isAvailable, searchTags);
                    } else {
                        // An empty result, for example an unknown id, yields null rather than an
                        // exception.
                        lessonDb = null;
                    }
                    return lessonDb;
                } finally {
                    // The cursor is closed and the pooled query released even if mapping a column
                    // throws.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Loads every stored lesson in table order, with the same row mapping as get.
     */
    @Override
    public Object getAll(Continuation<? super List<LessonDb>> continuation) {
        // No argument slots are needed because the query has no parameters.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM lessons", 0);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<LessonDb>>() {
            @Override
            public List<LessonDb> call() {
                Cursor cursor = DBUtil.query(LessonsDao_Impl.this.__db, query, false, null);
                try {
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int packIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pack");
                    int sloganIndex = CursorUtil.getColumnIndexOrThrow(cursor, "slogan");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int complexityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "complexity");
                    int propertiesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "properties");
                    int mobileDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mobile_description");
                    int metIndex = CursorUtil.getColumnIndexOrThrow(cursor, "met");
                    int freeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "free");
                    int bonusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bonus");
                    int difficultyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "difficulty");
                    int fullDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "full_duration");
                    int isAllLevelsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_all_levels");
                    int urlStreamingFullIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url_streaming_full");
                    int urlSingleFileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url_single_file");
                    int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                    int equipmentsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "equipments");
                    int isAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAvailable");
                    int searchTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "searchTags");
                    int image1x1Index = CursorUtil.getColumnIndexOrThrow(cursor, "image1x1_original");
                    int image16x11Index = CursorUtil.getColumnIndexOrThrow(cursor, "image16x11_original");
                    int trainerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trainer_id");
                    int trainerNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trainer_name");
                    int trainerAvatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trainer_avatar");
                    // The list is presized to the row count so adding rows does not reallocate. An
                    // empty table gives an empty list, never null.
                    ArrayList<LessonDb> arrayList = new ArrayList<>(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext both advances and ends
                    // the loop after the last row.
                    while (cursor.moveToNext()) {
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        int lessonId = cursor.getInt(idIndex);
                        int pack = cursor.getInt(packIndex);
                        String slogan = cursor.isNull(sloganIndex) ? null : cursor.getString(sloganIndex);
                        int duration = cursor.getInt(durationIndex);
                        String complexity = cursor.isNull(complexityIndex) ? null : cursor.getString(complexityIndex);
                        String properties = cursor.isNull(propertiesIndex) ? null : cursor.getString(propertiesIndex);
                        String mobileDescription = cursor.isNull(mobileDescriptionIndex) ? null : cursor.getString(mobileDescriptionIndex);
                        double met = cursor.getDouble(metIndex);
                        Integer free = cursor.isNull(freeIndex) ? null : Integer.valueOf(cursor.getInt(freeIndex));
                        Integer bonus = cursor.isNull(bonusIndex) ? null : Integer.valueOf(cursor.getInt(bonusIndex));
                        int difficulty = cursor.getInt(difficultyIndex);
                        Integer fullDuration = cursor.isNull(fullDurationIndex) ? null : Integer.valueOf(cursor.getInt(fullDurationIndex));
                        boolean isAllLevels = cursor.getInt(isAllLevelsIndex) != 0;
                        String urlStreamingFull = cursor.isNull(urlStreamingFullIndex) ? null : cursor.getString(urlStreamingFullIndex);
                        String urlSingleFile = cursor.isNull(urlSingleFileIndex) ? null : cursor.getString(urlSingleFileIndex);
                        boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                        List<String> fromString = LessonsDao_Impl.this.__stringListConverter.fromString(cursor.isNull(equipmentsIndex) ? null : cursor.getString(equipmentsIndex));
                        boolean isAvailable = cursor.getInt(isAvailableIndex) != 0;
                        // Stays null unless the searchTags column holds text.
                        List<String> list = null;
                        String searchTagsValue = cursor.isNull(searchTagsIndex) ? null : cursor.getString(searchTagsIndex);
                        if (searchTagsValue != null) {
                            list = LessonsDao_Impl.this.__stringListConverter.fromString(searchTagsValue);
                        }
                        // The same NULL-to-null-Image rule as in get applies, written as a
                        // conditional expression.
                        Image image = cursor.isNull(image1x1Index) ? null : new Image(cursor.isNull(image1x1Index) ? null : cursor.getString(image1x1Index));
                        Image image2 = cursor.isNull(image16x11Index) ? null : new Image(cursor.isNull(image16x11Index) ? null : cursor.getString(image16x11Index));
                        // The embedded trainer is absent only when all of its columns are null
                        Trainer trainer = (cursor.isNull(trainerIdIndex) && cursor.isNull(trainerNameIndex) && cursor.isNull(trainerAvatarIndex)) ? null : new Trainer(cursor.getInt(trainerIdIndex), cursor.isNull(trainerNameIndex) ? null : cursor.getString(trainerNameIndex), cursor.isNull(trainerAvatarIndex) ? null : cursor.getString(trainerAvatarIndex));
                        // Each row becomes a new LessonDb using the constructor order noted in
                        // get.
                        arrayList.add(new LessonDb(name, lessonId, pack, slogan, duration, complexity, properties, mobileDescription, met, free, bonus, difficulty, fullDuration, isAllLevels, urlStreamingFull, urlSingleFile, image, image2, isFavorite, trainer, fromString, isAvailable, list));
                    }
                    // Rows appear in the order the cursor returned them, since the query sets no
                    // ORDER BY.
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns all lessons whose pack column equals packageId, or an empty list when none match.
     */
    @Override
    public Object getByPackage(int packageId, Continuation<? super List<LessonDb>> continuation) {
        // The package id is passed as a bound parameter, not concatenated into the SQL text.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM lessons WHERE pack=?", 1);
        query.bindLong(1, packageId);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<LessonDb>>() {
            @Override
            public List<LessonDb> call() {
                Cursor cursor = DBUtil.query(LessonsDao_Impl.this.__db, query, false, null);
                try {
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int packIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pack");
                    int sloganIndex = CursorUtil.getColumnIndexOrThrow(cursor, "slogan");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int complexityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "complexity");
                    int propertiesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "properties");
                    int mobileDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mobile_description");
                    int metIndex = CursorUtil.getColumnIndexOrThrow(cursor, "met");
                    int freeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "free");
                    int bonusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bonus");
                    int difficultyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "difficulty");
                    int fullDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "full_duration");
                    int isAllLevelsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_all_levels");
                    int urlStreamingFullIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url_streaming_full");
                    int urlSingleFileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url_single_file");
                    int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                    int equipmentsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "equipments");
                    int isAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAvailable");
                    int searchTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "searchTags");
                    int image1x1Index = CursorUtil.getColumnIndexOrThrow(cursor, "image1x1_original");
                    int image16x11Index = CursorUtil.getColumnIndexOrThrow(cursor, "image16x11_original");
                    int trainerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trainer_id");
                    int trainerNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trainer_name");
                    int trainerAvatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trainer_avatar");
                    // Sized from the filtered row count, so a package with no lessons yields an
                    // empty list.
                    ArrayList<LessonDb> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        int lessonId = cursor.getInt(idIndex);
                        int pack = cursor.getInt(packIndex);
                        String slogan = cursor.isNull(sloganIndex) ? null : cursor.getString(sloganIndex);
                        int duration = cursor.getInt(durationIndex);
                        String complexity = cursor.isNull(complexityIndex) ? null : cursor.getString(complexityIndex);
                        String properties = cursor.isNull(propertiesIndex) ? null : cursor.getString(propertiesIndex);
                        String mobileDescription = cursor.isNull(mobileDescriptionIndex) ? null : cursor.getString(mobileDescriptionIndex);
                        double met = cursor.getDouble(metIndex);
                        Integer free = cursor.isNull(freeIndex) ? null : Integer.valueOf(cursor.getInt(freeIndex));
                        Integer bonus = cursor.isNull(bonusIndex) ? null : Integer.valueOf(cursor.getInt(bonusIndex));
                        int difficulty = cursor.getInt(difficultyIndex);
                        Integer fullDuration = cursor.isNull(fullDurationIndex) ? null : Integer.valueOf(cursor.getInt(fullDurationIndex));
                        boolean isAllLevels = cursor.getInt(isAllLevelsIndex) != 0;
                        String urlStreamingFull = cursor.isNull(urlStreamingFullIndex) ? null : cursor.getString(urlStreamingFullIndex);
                        String urlSingleFile = cursor.isNull(urlSingleFileIndex) ? null : cursor.getString(urlSingleFileIndex);
                        boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                        List<String> fromString = LessonsDao_Impl.this.__stringListConverter.fromString(cursor.isNull(equipmentsIndex) ? null : cursor.getString(equipmentsIndex));
                        boolean isAvailable = cursor.getInt(isAvailableIndex) != 0;
                        List<String> list = null;
                        String searchTagsValue = cursor.isNull(searchTagsIndex) ? null : cursor.getString(searchTagsIndex);
                        if (searchTagsValue != null) {
                            list = LessonsDao_Impl.this.__stringListConverter.fromString(searchTagsValue);
                        }
                        Image image = cursor.isNull(image1x1Index) ? null : new Image(cursor.isNull(image1x1Index) ? null : cursor.getString(image1x1Index));
                        Image image2 = cursor.isNull(image16x11Index) ? null : new Image(cursor.isNull(image16x11Index) ? null : cursor.getString(image16x11Index));
                        // The embedded trainer is absent only when all of its columns are null
                        Trainer trainer = (cursor.isNull(trainerIdIndex) && cursor.isNull(trainerNameIndex) && cursor.isNull(trainerAvatarIndex)) ? null : new Trainer(cursor.getInt(trainerIdIndex), cursor.isNull(trainerNameIndex) ? null : cursor.getString(trainerNameIndex), cursor.isNull(trainerAvatarIndex) ? null : cursor.getString(trainerAvatarIndex));
                        // Mapping is identical to getAll; only the WHERE clause differs.
                        arrayList.add(new LessonDb(name, lessonId, pack, slogan, duration, complexity, properties, mobileDescription, met, free, bonus, difficulty, fullDuration, isAllLevels, urlStreamingFull, urlSingleFile, image, image2, isFavorite, trainer, fromString, isAvailable, list));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Writes a batch of lessons with insert-or-replace semantics, resuming with Unit once the
     * batch is committed.
     */
    @Override
    public Object insert(final List<LessonDb> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The whole list is written in one transaction, so a failure on any element leaves
                // none of the batch committed.
                LessonsDao_Impl.this.__db.beginTransaction();
                try {
                    // The adapter binds and executes its statement for each element in list order.
                    // With OR REPLACE, a later element that shares a unique key with an earlier
                    // one overwrites it.
                    LessonsDao_Impl.this.__insertionAdapterOfLessonDb.insert(list);
                    LessonsDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Commits if setTransactionSuccessful was reached and rolls back otherwise,
                    // including when the adapter throws partway through the list.
                    LessonsDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
