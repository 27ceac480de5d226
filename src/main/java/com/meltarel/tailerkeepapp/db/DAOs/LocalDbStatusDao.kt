/*
 * Keeps one integer status per table number in LocalDBStatusEntity. Rows are written through
 * insertTableStatus and then read or changed by table_no.
 */
package com.meltarel.tailerkeepapp.db.DAOs

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.meltarel.tailerkeepapp.db.Entities.LocalDBStatusEntity

@Dao
interface LocalDbStatusDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTableStatus(localDBStatusEntity: LocalDBStatusEntity?): Long

    /**
     * Only id is the key, so several rows may share a table_no, and LIMIT 1 reads just one of
     * them.
     */
    @Query("SELECT status FROM LocalDBStatusEntity WHERE table_no =:tableNo LIMIT 1")
    fun getTableStatus(tableNo: Int): Int

    /**
     * updateStatus below returns 0 when no row exists yet for that table_no.
     */
    @Query("SELECT * FROM LocalDBStatusEntity WHERE table_no =:tableNo LIMIT 1")
    fun getTableStatusList(tableNo: Int): List<LocalDBStatusEntity?>?

    @Query("UPDATE LocalDBStatusEntity SET status =:status WHERE table_no =:tableNo")
    fun updateStatus(tableNo: Int, status: Int):Int
}
