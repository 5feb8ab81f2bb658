/*
 * Room database with a single table, LoveOrStep, at schema version 1; myDao gives access to that
 * table's queries.
 */
package com.galrera.copywriting_master.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.galrera.copywriting_master.db.dao.MyDao;
import com.galrera.copywriting_master.info.LoveOrStep;

@Database(entities = {LoveOrStep.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract MyDao myDao();
}
