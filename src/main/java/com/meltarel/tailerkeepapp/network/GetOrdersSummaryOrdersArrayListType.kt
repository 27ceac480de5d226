/*
 * Gson type token describing ArrayList<Order>, for reading order lists from JSON.
 */
package com.meltarel.tailerkeepapp.network

import com.google.gson.reflect.TypeToken
import com.meltarel.tailerkeepapp.models.Order
import java.util.ArrayList

class GetOrdersSummaryOrdersArrayListType : TypeToken<ArrayList<Order>>() {

}
