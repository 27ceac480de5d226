package com.meltarel.tailerkeepapp.db.Entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * table_no has no unique constraint, so several rows may share one.
 */
@Entity(tableName = "LocalDBStatusEntity")
data class LocalDBStatusEntity(

    @PrimaryKey(autoGenerate = true)
    var id:Int = 0,

    var table_no:Int = 0,

    var status:Int = 0
)
