package com.meltarel.tailerkeepapp.db.Entities

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room loads the orders in a separate query by matching customer_local_Fk_id to the customer's
 * _id.
 */
data class CustomerWithOrders(
    @Embedded val user: CustomerEntity,
    @Relation(
        parentColumn = "_id",
        entityColumn = "customer_local_Fk_id"
    )
    val orders: List<OrderEntity>
)
