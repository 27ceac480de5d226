package com.meltarel.tailerkeepapp.db.Entities

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room loads the orders in a separate query by matching customer_local_id to the customer's
 * local_id.
 */
data class CustomerWithOrders(
    @Embedded val user: CustomerEntity,
    @Relation(
        parentColumn = "local_id",
        entityColumn = "customer_local_id"
    )
    val orders: List<OrderEntity>
)
