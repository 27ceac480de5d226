package com.meltarel.tailerkeepapp.data

import com.meltarel.tailerkeepapp.models.Customer
import com.meltarel.tailerkeepapp.models.Order
import com.meltarel.tailerkeepapp.models.OrderDesign

/**
 * Orders the Api hands out in dummy mode (BaseApi.ENV_DUMMY_OPERATION) instead of asking the server.
 */
class DummyData {
    companion object {
        fun getOrdersArrayList(): ArrayList<Order> {
            val orders = ArrayList<Order>()
            for (i in 1..5) {
                orders.add(Order(i, i, 500, i, 500L * i, "01-01-2021", "15-01-2021", 0, "", Customer(), OrderDesign()))
            }
            return orders
        }
    }
}
