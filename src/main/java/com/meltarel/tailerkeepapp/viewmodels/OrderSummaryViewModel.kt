package com.meltarel.tailerkeepapp.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.meltarel.tailerkeepapp.db.AppDatabase
import com.meltarel.tailerkeepapp.db.Entities.OrderEntity
import com.meltarel.tailerkeepapp.models.SearchQuery
import com.meltarel.tailerkeepapp.util.Constants

/**
 * Delivered orders for OrdersSummaryFragment whose delivery date lies in the query's date range,
 * limited to the query's customers when a search text was given. The list emits again whenever
 * the orders table changes.
 */
class OrderSummaryViewModel(application: Application) : AndroidViewModel(application) {

    val ordersList = MediatorLiveData<List<OrderEntity>?>()

    private var source: LiveData<List<OrderEntity>?>? = null

    @Suppress("UNCHECKED_CAST")
    fun getOrders(searchQuery: SearchQuery) {
        val orderDao = AppDatabase.getInstance(getApplication<Application>()).orderDao()
        val status = searchQuery.selectedOrderStatus ?: Constants.ORDER_STATUS_DELIVERED
        val startDate = searchQuery.getStartDateWithTime()
        val endDate = searchQuery.getEndDateWithTime()
        val customerIds = searchQuery.customerIds
        val newSource = (if (!searchQuery.searchStr.isNullOrEmpty() && customerIds != null) {
            orderDao.filterByOrders(status, customerIds, startDate, endDate)
        } else {
            orderDao.filterByOrders(status, startDate, endDate)
        }) as LiveData<List<OrderEntity>?>
        source?.let { ordersList.removeSource(it) }
        source = newSource
        ordersList.addSource(newSource) { ordersList.value = it }
    }
}
