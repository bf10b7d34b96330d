/*
 * Reads and writes rows of the `packages` table for the PackagesDao contract, mapping each row to
 * a Package and back. The constructor prepares an insert statement and a delete-all statement
 * against the given database, and insert and deleteAll run them inside a transaction. get and
 * getAll build a fresh query for each call, walk the cursor and rebuild Package objects. The
 * nested ImagePreview is stored as a single `image_preview_original` column and rebuilt around
 * that column on read. Every method hands its work to CoroutinesRoom.execute with the caller's
 * Continuation, so Kotlin sees these as suspending calls.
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

import com.valbelia.stretchit.core_lib.dataset.ImagePreview;
import com.valbelia.stretchit.core_lib.dataset.Package;

import androidx.room.util.DBUtil;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class PackagesDao_Impl implements PackagesDao {
    /**
     * Every operation in this class runs against this database, including the two prepared
     * statements built in the constructor.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Package> __insertionAdapterOfPackage;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public PackagesDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // OR REPLACE means a row that clashes with an existing row on a unique constraint
        // overwrites it instead of making the insert fail.
        this.__insertionAdapterOfPackage = new EntityInsertionAdapter<Package>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `packages` (`id`,`name`,`count_lessons`,`duration`,`description`,`video_preview`,`image_preview_original`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Package entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                statement.bindLong(3, entity.getCount_lessons());
                statement.bindDouble(4, entity.getDuration());
                if (entity.getDescription() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getDescription());
                }
                if (entity.getVideo_preview() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getVideo_preview());
                }
                // A null preview and a preview with a null original both store NULL in column 7.
                // On read, both come back as an ImagePreview holding null.
                ImagePreview image_preview = entity.getImage_preview();
                if (image_preview != null) {
                    if (image_preview.getOriginal() == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, image_preview.getOriginal());
                    }
                } else {
                    statement.bindNull(7);
                }
            }
        };
        // This single statement is reused across calls, and deleteAll must acquire it and release
        // it around each use.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE from packages";
            }
        };
    }

    /**
     * No type converters are needed because every column binds directly as a long, double or
     * string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // com.valbelia.stretchit.core_db.dao.PackagesDao
    public Object insert(final List<Package> items, Continuation<? super Unit> continuation) {
        // The true flag tells Room this work runs inside a transaction.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Wrapping the batch in a transaction makes it all or nothing. If any row throws,
                // endTransaction runs without setTransactionSuccessful and the whole list is
                // rolled back.
                PackagesDao_Impl.this.__db.beginTransaction();
                try {
                    PackagesDao_Impl.this.__insertionAdapterOfPackage.insert(items);
                    PackagesDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PackagesDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.valbelia.stretchit.core_db.dao.PackagesDao
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired before the transaction begins. It is released in
                // finally after endTransaction, so it goes back to the shared slot even when the
                // delete fails.
                SupportSQLiteStatement statement = PackagesDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
                PackagesDao_Impl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    PackagesDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PackagesDao_Impl.this.__db.endTransaction();
                    PackagesDao_Impl.this.__preparedStmtOfDeleteAll.release(statement);
                }
            }
        }, continuation);
    }

    @Override // com.valbelia.stretchit.core_db.dao.PackagesDao
    public Object get(int packageId, Continuation<? super Package> continuation) {
        // The query is acquired and bound here but released inside the callable's finally, so each
        // call to get must run the callable exactly once.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM packages WHERE id=?", 1);
        statement.bindLong(1, packageId);
        // false means no transaction is opened for this read. The CancellationSignal lets a
        // cancelled coroutine abort the running query.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<Package>() {
            @Override
            public Package call() {
                Package result;
                String imagePreviewOriginal = null;
                Cursor cursor = DBUtil.query(PackagesDao_Impl.this.__db, statement, false, null);
                try {
                    // Each of these lookups throws if the column is absent, before any row is
                    // read.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int countLessonsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "count_lessons");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int videoPreviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_preview");
                    int imagePreviewOriginalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_preview_original");
                    // Only the first matching row is read. When no row has this id the result is
                    // null, not an exception.
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(idIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        int countLessons = cursor.getInt(countLessonsIndex);
                        double duration = cursor.getDouble(durationIndex);
                        String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                        String videoPreview = cursor.isNull(videoPreviewIndex) ? null : cursor.getString(videoPreviewIndex);
                        // imagePreviewOriginal stays null unless the column holds a value. An
                        // ImagePreview is still always built, so a returned Package never has a
                        // null image preview.
                        if (!cursor.isNull(imagePreviewOriginalIndex)) {
                            imagePreviewOriginal = cursor.getString(imagePreviewOriginalIndex);
                        }
                        result = new Package(id, name, countLessons, duration, description, videoPreview, new ImagePreview(imagePreviewOriginal));
                    } else {
                        result = null;
                    }
                    return result;
                } finally {
                    cursor.close();
                    // The query is released after the cursor closes, even if mapping threw.
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override // com.valbelia.stretchit.core_db.dao.PackagesDao
    public Object getAll(Continuation<? super List<Package>> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM packages", 0);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<Package>>() {
            @Override
            public List<Package> call() {
                Cursor cursor = DBUtil.query(PackagesDao_Impl.this.__db, statement, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int countLessonsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "count_lessons");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int videoPreviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_preview");
                    int imagePreviewOriginalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_preview_original");
                    // The list is sized to the row count up front. An empty table yields an empty
                    // list, never null.
                    ArrayList<Package> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        int countLessons = cursor.getInt(countLessonsIndex);
                        double duration = cursor.getDouble(durationIndex);
                        String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                        String videoPreview = cursor.isNull(videoPreviewIndex) ? null : cursor.getString(videoPreviewIndex);
                        // The preview column is mapped the same way as in get: NULL becomes
                        // ImagePreview(null), otherwise the stored string.
                        if (cursor.isNull(imagePreviewOriginalIndex)) {
                            list.add(new Package(id, name, countLessons, duration, description, videoPreview, new ImagePreview(null)));
                        } else {
                            list.add(new Package(id, name, countLessons, duration, description, videoPreview, new ImagePreview(cursor.getString(imagePreviewOriginalIndex))));
                        }
                    }
                    return list;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }
}
