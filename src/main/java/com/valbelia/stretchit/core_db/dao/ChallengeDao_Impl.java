/*
 * Stores and loads Challenge rows in the challenges table through Room. Writes use one shared
 * insertion adapter, whose bind method maps each Challenge field to a numbered placeholder, and
 * one shared delete statement. Reads run SQL, resolve columns by name and rebuild Challenge
 * objects field by field. The four converter fields serve both directions, so a value written by
 * bind is read back through the same converter's fromString. Every public method hands a Callable
 * to CoroutinesRoom.execute together with the caller's Continuation, so each operation completes
 * through that continuation.
 */
package com.valbelia.stretchit.core_db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

import kotlin.Unit;

import com.valbelia.stretchit.core_lib.dataset.Challenge;
import com.valbelia.stretchit.core_lib.dataset.ChallengeDateConverter;
import com.valbelia.stretchit.core_lib.dataset.ChallengeGroupsConverter;
import com.valbelia.stretchit.core_lib.dataset.ChallengeMapConverter;
import com.valbelia.stretchit.core_lib.dataset.ImagePreview;
import com.valbelia.stretchit.core_lib.dataset.ImagePreviewPackageConverter;

import androidx.room.util.DBUtil;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class ChallengeDao_Impl implements ChallengeDao {
    /**
     * Database that every statement runs against; the write methods also use it to begin and end
     * transactions.
     */
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused by every insert call; its bind and createQuery
     * together define the row layout.
     */
    private final EntityInsertionAdapter __insertionAdapterOfChallenge;
    /**
     * Reused DELETE statement; deleteAll acquires it and releases it only after the transaction
     * ends.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * The converters are plain instances owned by this DAO, and bind and the readers use the same
     * instances, so the stored string and number formats round-trip.
     */
    private final ChallengeDateConverter __challengeDateConverter = new ChallengeDateConverter();
    private final ChallengeMapConverter __challengeMapConverter = new ChallengeMapConverter();
    private final ChallengeGroupsConverter __challengeGroupsConverter = new ChallengeGroupsConverter();
    private final ImagePreviewPackageConverter __imagePreviewPackageConverter = new ImagePreviewPackageConverter();

    public ChallengeDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfChallenge = new EntityInsertionAdapter<Challenge>(database) {
            // Placeholder numbers 1 to 17 follow the column order in createQuery, so adding or
            // moving a column means changing both places together. Nullable text fields bind SQL
            // NULL when absent, and booleans are stored as 1 or 0.
            @Override
            public void bind(SupportSQLiteStatement statement, Challenge challenge) {
                statement.bindLong(1, challenge.getId());
                statement.bindLong(2, challenge.getDays_total());
                if (challenge.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, challenge.getName());
                }
                statement.bindLong(4, challenge.is_individual() ? 1L : 0L);
                statement.bindLong(5, challenge.is_joined() ? 1L : 0L);
                statement.bindLong(6, challenge.is_started() ? 1L : 0L);
                if (challenge.getColor() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, challenge.getColor());
                }
                // start_time is bound as a long through the date converter with no null check,
                // unlike the text fields; whatever the converter returns is stored directly.
                statement.bindLong(8, ChallengeDao_Impl.this.__challengeDateConverter.fromStringMap(challenge.getStart_time()));
                // The map converter is called even when complexity_levels is null, so its return
                // value alone decides whether column 9 becomes NULL.
                String complexityLevels = ChallengeDao_Impl.this.__challengeMapConverter.fromStringMap(challenge.getComplexity_levels());
                if (complexityLevels == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, complexityLevels);
                }
                // groups, both image previews and search_tags are converted only when present; a
                // null field skips the converter and binds NULL. For example, a Challenge with no
                // groups stores NULL in column 10.
                String groups = challenge.getGroups() == null ? null : ChallengeDao_Impl.this.__challengeGroupsConverter.fromStringMap(challenge.getGroups());
                if (groups == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, groups);
                }
                if (challenge.getVideo_preview() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, challenge.getVideo_preview());
                }
                if (challenge.getVideo_horizontal_preview() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, challenge.getVideo_horizontal_preview());
                }
                String imagePreview = challenge.getImage_preview() == null ? null : ChallengeDao_Impl.this.__imagePreviewPackageConverter.fromStringMap(challenge.getImage_preview());
                if (imagePreview == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, imagePreview);
                }
                String imageHorizontalPreview = challenge.getImage_horizontal_preview() == null ? null : ChallengeDao_Impl.this.__imagePreviewPackageConverter.fromStringMap(challenge.getImage_horizontal_preview());
                if (imageHorizontalPreview == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, imageHorizontalPreview);
                }
                statement.bindLong(15, challenge.is_available() ? 1L : 0L);
                // search_tags uses the groups converter, so both list columns share the same
                // string form.
                String searchTags = challenge.getSearch_tags() != null ? ChallengeDao_Impl.this.__challengeGroupsConverter.fromStringMap(challenge.getSearch_tags()) : null;
                if (searchTags == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, searchTags);
                }
                if (challenge.getDescription() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, challenge.getDescription());
                }
            }

            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes a row that conflicts with an existing row on a
                // uniqueness constraint overwrite that row instead of failing. The column list
                // must stay in step with the bind indexes above.
                return "INSERT OR REPLACE INTO `challenges` (`id`,`days_total`,`name`,`is_individual`,`is_joined`,`is_started`,`color`,`start_time`,`complexity_levels`,`groups`,`video_preview`,`video_horizontal_preview`,`image_preview`,`image_horizontal_preview`,`is_available`,`search_tags`,`description`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so it removes every row in the table.
                return "DELETE from challenges";
            }
        };
    }

    /**
     * Always returns an immutable empty list.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Runs as a write: the true flag asks CoroutinesRoom to run the Callable within a transaction,
     * and the Callable also begins one explicitly.
     */
    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired before the transaction starts and released only after
                // endTransaction, so it is not handed back to the shared holder while still in
                // use.
                SupportSQLiteStatement acquire = ChallengeDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
                ChallengeDao_Impl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    // Success is marked only after the delete completes; if executeUpdateDelete
                    // throws, endTransaction in the finally block rolls the delete back.
                    ChallengeDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ChallengeDao_Impl.this.__db.endTransaction();
                    ChallengeDao_Impl.this.__preparedStmtOfDeleteAll.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object get(int id, Continuation<? super Challenge> continuation) {
        // The query is acquired with one argument slot and bound before execution. It is released
        // in the finally block and must not be used after that.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM challenges WHERE id=?", 1);
        statement.bindLong(1, id);
        // The signal is passed to CoroutinesRoom so that cancelling the calling coroutine can also
        // cancel the read.
        CancellationSignal cancellationSignal = new CancellationSignal();
        // The false flag means the read runs outside a transaction.
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<Challenge>() {
            @Override
            public Challenge call() {
                Challenge challenge;
                Cursor cursor = DBUtil.query(ChallengeDao_Impl.this.__db, statement, false, null);
                try {
                    // Column positions are resolved by name once per query; a missing column
                    // throws at once instead of reading the wrong data.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int daysTotalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "days_total");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int isIndividualIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_individual");
                    int isJoinedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_joined");
                    int isStartedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_started");
                    int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
                    int complexityLevelsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "complexity_levels");
                    int groupsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groups");
                    int videoPreviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_preview");
                    int videoHorizontalPreviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_horizontal_preview");
                    int imagePreviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_preview");
                    int imageHorizontalPreviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_horizontal_preview");
                    int isAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_available");
                    int searchTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_tags");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    // Only the first row is read. When no row matches the id, the method yields
                    // null, so callers must handle a missing challenge; any further rows are
                    // ignored.
                    if (cursor.moveToFirst()) {
                        int challengeId = cursor.getInt(idIndex);
                        int daysTotal = cursor.getInt(daysTotalIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        // Any non-zero integer reads as true, matching the 1 or 0 written by bind;
                        // a stored 2 would also read as true.
                        boolean isIndividual = cursor.getInt(isIndividualIndex) != 0;
                        boolean isJoined = cursor.getInt(isJoinedIndex) != 0;
                        boolean isStarted = cursor.getInt(isStartedIndex) != 0;
                        String color = cursor.isNull(colorIndex) ? null : cursor.getString(colorIndex);
                        Date startTime = ChallengeDao_Impl.this.__challengeDateConverter.fromString(cursor.getLong(startTimeIndex));
                        String complexityLevelsJson = cursor.isNull(complexityLevelsIndex) ? null : cursor.getString(complexityLevelsIndex);
                        // As in bind, the map converter receives the raw value even when the
                        // column is NULL, so the converter handles the null case itself.
                        Map<String, String> complexityLevels = ChallengeDao_Impl.this.__challengeMapConverter.fromString(complexityLevelsJson);
                        String groupsJson = cursor.isNull(groupsIndex) ? null : cursor.getString(groupsIndex);
                        // A NULL groups column yields a null list; the converter runs only on
                        // stored text.
                        List<String> groups = groupsJson == null ? null : ChallengeDao_Impl.this.__challengeGroupsConverter.fromString(groupsJson);
                        String videoPreview = cursor.isNull(videoPreviewIndex) ? null : cursor.getString(videoPreviewIndex);
                        String videoHorizontalPreview = cursor.isNull(videoHorizontalPreviewIndex) ? null : cursor.getString(videoHorizontalPreviewIndex);
                        String imagePreviewJson = cursor.isNull(imagePreviewIndex) ? null : cursor.getString(imagePreviewIndex);
                        ImagePreview imagePreview;
                        if (imagePreviewJson == null) {
                            imagePreview = null;
                        } else {
                            imagePreview = ChallengeDao_Impl.this.__imagePreviewPackageConverter.fromString(imagePreviewJson);
                        }
                        String imageHorizontalPreviewJson;
                        // Image previews follow the same rule as groups: a NULL column gives null,
                        // and only stored text goes through the converter.
                        if (cursor.isNull(imageHorizontalPreviewIndex)) {
                            imageHorizontalPreviewJson = null;
                        } else {
                            imageHorizontalPreviewJson = cursor.getString(imageHorizontalPreviewIndex);
                        }
                        ImagePreview imageHorizontalPreview;
                        if (imageHorizontalPreviewJson == null) {
                            imageHorizontalPreview = null;
                        } else {
                            imageHorizontalPreview = ChallengeDao_Impl.this.__imagePreviewPackageConverter.fromString(imageHorizontalPreviewJson);
                        }
                        boolean isAvailable = cursor.getInt(isAvailableIndex) != 0;
                        String searchTagsJson = cursor.isNull(searchTagsIndex) ? null : cursor.getString(searchTagsIndex);
                        // search_tags is decoded with the groups converter, mirroring how bind
                        // encoded it.
                        List<String> searchTags = searchTagsJson == null ? null : ChallengeDao_Impl.this.__challengeGroupsConverter.fromString(searchTagsJson);
                        String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                        // Constructor arguments follow the same 17-field order as the table
                        // columns.
                        challenge = new Challenge(challengeId, daysTotal, name, isIndividual, isJoined, isStarted, color, startTime, complexityLevels, groups, videoPreview, videoHorizontalPreview, imagePreview, imageHorizontalPreview, isAvailable, searchTags, description);
                    } else {
                        challenge = null;
                    }
                    return challenge;
                } finally {
                    // Closing the cursor and releasing the query run even when a converter throws,
                    // so a failed read leaves neither open.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<Challenge>> continuation) {
        // The query takes no arguments, so it is acquired with zero slots.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM challenges", 0);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<List<Challenge>>() {
            @Override
            public List<Challenge> call() {
                Cursor cursor = DBUtil.query(ChallengeDao_Impl.this.__db, statement, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int daysTotalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "days_total");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int isIndividualIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_individual");
                    int isJoinedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_joined");
                    int isStartedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_started");
                    int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
                    int complexityLevelsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "complexity_levels");
                    int groupsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groups");
                    int videoPreviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_preview");
                    int videoHorizontalPreviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_horizontal_preview");
                    int imagePreviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_preview");
                    int imageHorizontalPreviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_horizontal_preview");
                    int isAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_available");
                    int searchTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_tags");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    // The list is pre-sized to the row count; an empty table gives an empty list,
                    // never null.
                    ArrayList<Challenge> challenges = new ArrayList<>(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row once,
                    // in whatever order SQLite returns them, since the query has no ORDER BY.
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
                        int daysTotal = cursor.getInt(daysTotalIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        boolean isIndividual = cursor.getInt(isIndividualIndex) != 0;
                        boolean isJoined = cursor.getInt(isJoinedIndex) != 0;
                        boolean isStarted = cursor.getInt(isStartedIndex) != 0;
                        String color = cursor.isNull(colorIndex) ? null : cursor.getString(colorIndex);
                        Date startTime = ChallengeDao_Impl.this.__challengeDateConverter.fromString(cursor.getLong(startTimeIndex));
                        // The map converter is called here without a null guard, exactly as in
                        // get.
                        Map<String, String> complexityLevels = ChallengeDao_Impl.this.__challengeMapConverter.fromString(cursor.isNull(complexityLevelsIndex) ? null : cursor.getString(complexityLevelsIndex));
                        String groupsJson = cursor.isNull(groupsIndex) ? null : cursor.getString(groupsIndex);
                        List<String> groups = groupsJson == null ? null : ChallengeDao_Impl.this.__challengeGroupsConverter.fromString(groupsJson);
                        String videoPreview = cursor.isNull(videoPreviewIndex) ? null : cursor.getString(videoPreviewIndex);
                        String videoHorizontalPreview = cursor.isNull(videoHorizontalPreviewIndex) ? null : cursor.getString(videoHorizontalPreviewIndex);
                        String imagePreviewJson = cursor.isNull(imagePreviewIndex) ? null : cursor.getString(imagePreviewIndex);
                        ImagePreview imagePreview;
                        if (imagePreviewJson == null) {
                            imagePreview = null;
                        } else {
                            imagePreview = ChallengeDao_Impl.this.__imagePreviewPackageConverter.fromString(imagePreviewJson);
                        }
                        String imageHorizontalPreviewJson;
                        if (cursor.isNull(imageHorizontalPreviewIndex)) {
                            imageHorizontalPreviewJson = null;
                        } else {
                            imageHorizontalPreviewJson = cursor.getString(imageHorizontalPreviewIndex);
                        }
                        ImagePreview imageHorizontalPreview;
                        if (imageHorizontalPreviewJson == null) {
                            imageHorizontalPreview = null;
                        } else {
                            imageHorizontalPreview = ChallengeDao_Impl.this.__imagePreviewPackageConverter.fromString(imageHorizontalPreviewJson);
                        }
                        boolean isAvailable = cursor.getInt(isAvailableIndex) != 0;
                        String searchTagsJson = cursor.isNull(searchTagsIndex) ? null : cursor.getString(searchTagsIndex);
                        List<String> searchTags = searchTagsJson == null ? null : ChallengeDao_Impl.this.__challengeGroupsConverter.fromString(searchTagsJson);
                        String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                        // Each row builds a fresh Challenge, with its fields decoded exactly as in
                        // get.
                        challenges.add(new Challenge(id, daysTotal, name, isIndividual, isJoined, isStarted, color, startTime, complexityLevels, groups, videoPreview, videoHorizontalPreview, imagePreview, imageHorizontalPreview, isAvailable, searchTags, description));
                    }
                    return challenges;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Writes the whole list in one transaction, so either every Challenge is stored or, if one
     * fails, none are.
     */
    @Override
    public Object insert(List<Challenge> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ChallengeDao_Impl.this.__db.beginTransaction();
                try {
                    // The adapter binds and runs its shared statement once per element; an empty
                    // list commits an empty transaction.
                    ChallengeDao_Impl.this.__insertionAdapterOfChallenge.insert(list);
                    ChallengeDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ChallengeDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
