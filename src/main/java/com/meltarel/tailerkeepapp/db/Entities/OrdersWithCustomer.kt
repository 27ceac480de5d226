/*
 * Room query result pairing an order with the customer whose local_id equals its
 * customer_local_id.
 */
package com.meltarel.tailerkeepapp.db.Entities

import androidx.room.Embedded
import androidx.room.Relation

data class OrdersWithCustomer(
    @Embedded val order: OrderEntity,
    @Relation(
        parentColumn="customer_local_id",
        entityColumn="local_id"
    )
    val user:CustomerEntity
)
