/*
 * Abstract Room database that exposes three DAO accessors, for challenges, lessons and packages.
 * Room supplies the concrete subclass that implements these accessors and ties each DAO to this
 * database.
 */
package com.valbelia.stretchit.core_db;

import androidx.room.RoomDatabase;

import com.valbelia.stretchit.core_db.dao.ChallengeDao;
import com.valbelia.stretchit.core_db.dao.LessonsDao;
import com.valbelia.stretchit.core_db.dao.PackagesDao;

public abstract class Database extends RoomDatabase {
    public abstract ChallengeDao challengesDao();

    public abstract LessonsDao lessonsDao();

    public abstract PackagesDao packagesDao();
}
