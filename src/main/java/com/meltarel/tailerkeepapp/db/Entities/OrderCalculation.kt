/*
 * Result row for OrderDao's aggregate queries, filled by matching column aliases.
 */
package com.meltarel.tailerkeepapp.db.Entities

data class OrderCalculation(
    var totalOrders:Int = 0,
    var totalBill:Long = 0L,
    var totalAdvance:Long = 0L,
    var totalRemainings:Long = 0L
)
