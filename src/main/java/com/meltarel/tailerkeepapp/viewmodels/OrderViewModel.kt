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
 * Orders of the local database for OrderManagementFragment: the orders of one status, limited to
 * the query's customers when a search text was given. The list emits again whenever the orders
 * table changes.
 */
class OrderViewModel(application: Application) : AndroidViewModel(application) {

    private val ordersList = MediatorLiveData<List<OrderEntity?>?>()

    private var source: LiveData<List<OrderEntity?>?>? = null

    fun getOrdersList(): LiveData<List<OrderEntity?>?> {
        return ordersList
    }

    fun getOrders(searchQuery: SearchQuery) {
        val orderDao = AppDatabase.getInstance(getApplication<Application>()).orderDao()
        val status = searchQuery.selectedOrderStatus ?: Constants.ORDER_STATUS_PENDING
        val customerIds = searchQuery.customerIds
        val newSource = if (!searchQuery.searchStr.isNullOrEmpty() && customerIds != null) {
            orderDao.filterByOrders(status, customerIds)
        } else {
            orderDao.filterByOrders(status)
        }
        source?.let { ordersList.removeSource(it) }
        source = newSource
        ordersList.addSource(newSource!!) { ordersList.value = it }
    }
}
