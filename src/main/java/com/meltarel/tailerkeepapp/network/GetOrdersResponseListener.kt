/*
 * Parses one page of orders and fills the shared lookup maps that the orders rely on. Orders come
 * from data.orders.data, customers from data.customers and designs from data.order_designs.
 * Customers go into Order.customersHashMap by id, designs into Order.orderDesignsHashMap by
 * order_id, and the next-page link into Order.next_page_url. All of this is written before
 * onSuccess fires, so callers can look up an order's customer and design inside the callback.
 */
package com.meltarel.tailerkeepapp.network

import com.android.volley.Response
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.Customer
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.models.Order
import com.meltarel.tailerkeepapp.models.OrderDesign
import com.meltarel.tailerkeepapp.util.Utility
import org.json.JSONObject

internal class GetOrdersResponseListener(private val response: ResponseListener<ArrayList<Order>>?) : Response.Listener<JSONObject> {

    override fun onResponse(json: JSONObject) {
        Utility.d(Api.TAG, ">>>>>>> getOrders -> success:: $json")
        val status = json.optString("status")
        val message = json.optString("message")
        var orders: ArrayList<Order> = ArrayList()
        var customers: ArrayList<Customer> = ArrayList()
        var orderDesigns: ArrayList<OrderDesign> = ArrayList()
        // Unlike the other listeners, this status check is case-sensitive, so a status of
        // "Success" goes to onError.
        if (status.equals("success")) {
            if (json.has("data")) {
                // A data value that is not an object makes optJSONObject return null, and the
                // elvis throw turns that into a NullPointerException.
                if (json.optJSONObject("data")?.has("orders") ?: throw NullPointerException()) {
                    if (json.optJSONObject("data")?.optJSONObject("orders")?.has("data") ?: throw NullPointerException()) {
                        //Fetch Orders
                        var jsonArray = json.optJSONObject("data")?.optJSONObject("orders")?.optJSONArray("data")
                        val orderType = object : TypeToken<ArrayList<Order>>() {}.type
                        orders = Gson().fromJson(jsonArray.toString(), orderType)

                        //Fetch Customers
                        jsonArray = json.optJSONObject("data")?.optJSONArray("customers")
                        val customerType = object : TypeToken<ArrayList<Customer>>() {}.type
                        // When customers is absent, jsonArray.toString() gives "null", Gson
                        // returns null and an empty list is used, so the map loop below always has
                        // a list.
                        customers = Gson().fromJson(jsonArray.toString(), customerType) ?: ArrayList()

                        for (order in orders) {
                            order.invertDateFormatToDayMonthYear()
                        }
                        for (customer in customers) {
                            // Entries are only added here, never cleared, so customers from
                            // earlier pages stay available; a repeated id replaces the earlier
                            // customer.
                            Order.customersHashMap[customer.id] = customer
                        }

                        // As in the customer list, the text "null" ends paging; the link is only
                        // updated when orders.data exists.
                        val nextPageUrl = json.optJSONObject("data").optJSONObject("orders").optString("next_page_url")
                        if (nextPageUrl.equals("null", ignoreCase = true))
                            Order.next_page_url = null
                        else
                            Order.next_page_url = nextPageUrl
                    }
                }

                //Check if order_designs is there in json
                if (json.optJSONObject("data")?.has("order_designs") ?: throw NullPointerException()) {
                    val jsonArray = json.optJSONObject("data")?.optJSONArray("order_designs")
                    if (jsonArray != null) {
                        val orderDesignsType = object : TypeToken<ArrayList<OrderDesign>>() {}.type
                        orderDesigns = Gson().fromJson(jsonArray.toString(), orderDesignsType)
                        for (orderDesign in orderDesigns) {
                            // Each design is keyed by its order_id. A design without one throws,
                            // and a later design for the same order replaces the earlier one.
                            Order.orderDesignsHashMap[orderDesign.order_id ?: throw NullPointerException()] = orderDesign
                        }
                    }
                }
            }
            // Only the orders list is passed on. Customers and designs reach callers through the
            // shared maps on Order.
            response?.onSuccess(orders)
        } else {
            val errorInfo = ErrorInfo(ErrorInfo.ERROR_TYPE_SERVER_ERROR)
            errorInfo.message = message
            response?.onError(errorInfo)
        }
    }
}
