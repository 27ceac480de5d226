/*
 * Gson type token describing ArrayList<Customer>, for reading customer lists from JSON.
 */
package com.meltarel.tailerkeepapp.network

import com.google.gson.reflect.TypeToken
import com.meltarel.tailerkeepapp.models.Customer
import java.util.ArrayList

class GetOrdersSummaryCustomersArrayListType : TypeToken<ArrayList<Customer>>() {

}
