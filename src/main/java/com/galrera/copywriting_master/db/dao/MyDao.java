/*
 * Reads and writes LoveOrStep rows: it finds one by exact text, inserts a new one, or updates an
 * existing one, which Room matches by its primary key id.
 */
package com.galrera.copywriting_master.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.galrera.copywriting_master.info.LoveOrStep;

@Dao
public interface MyDao {
    /**
     * The row whose text equals the given one, or null.
     */
    @Query("SELECT * FROM LoveOrStep WHERE text = :text LIMIT 1")
    LoveOrStep queryAllSearchByText(String text);

    @Insert
    void insertOneSearch(LoveOrStep loveOrStep);

    @Update
    void updateSearchInfo(LoveOrStep loveOrStep);
}
