package com.meltarel.tailerkeepapp.db.Entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The parent of CustomerEntity's tailor_id foreign key, keyed by the tailor's server id.
 */
@Entity
data class TailorEntity(
    @PrimaryKey
    var server_id: Int = 0
)
