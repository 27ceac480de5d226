package com.meltarel.tailerkeepapp.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.meltarel.tailerkeepapp.db.AppDatabase
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.models.SearchQuery
import com.meltarel.tailerkeepapp.util.Constants

/**
 * Customers of the local database for CustomersFragment. customerList follows the last query
 * asked for (all customers or a search) and emits again whenever the customers table changes.
 */
class CustomerViewModel(application: Application) : AndroidViewModel(application) {

    val customerList = MediatorLiveData<List<CustomerEntity>>()

    private var source: LiveData<List<CustomerEntity>>? = null

    fun getCustomers() {
        show(AppDatabase.getInstance(getApplication<Application>()).customerDao().allCustomers())
    }

    /**
     * Matches searchStr anywhere in the fields the query selects, as DbUtil.getCustomerIds does.
     */
    fun getCustomers(searchQuery: SearchQuery) {
        val pattern = "%${searchQuery.searchStr}%"
        val fields = searchQuery.searchFields
        show(
            AppDatabase.getInstance(getApplication<Application>()).customerDao().searchCustomers(
                if (fields.contains(Constants.FIELD_USER_DEFINED_CUSTOMER_NO)) pattern else "",
                if (fields.contains(Constants.FIELD_CUSTOMER_NAME)) pattern else "",
                if (fields.contains(Constants.FIELD_PHONE_NO)) pattern else "",
                if (fields.contains(Constants.FIELD_CITY_OR_VILLAGE)) pattern else ""
            )
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun show(newSource: LiveData<List<CustomerEntity?>?>?) {
        source?.let { customerList.removeSource(it) }
        val live = newSource as LiveData<List<CustomerEntity>>
        source = live
        customerList.addSource(live) { customerList.value = it }
    }
}
