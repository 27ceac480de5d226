/*
 * Shows a list of orders filtered by status (pending, completed or delivered) and by an optional
 * search string, and opens a detail screen when an order is tapped. After the view is created,
 * initViews builds the adapter, the RecyclerView and the OrderViewModel, and subscribes to the
 * view model's orders list. Each reload goes through performGetOrdersFromLocalDb, which builds a
 * SearchQuery from the checked radio button and the search box and hands it to
 * orderViewModel.getOrders. The observer then pushes the result into the adapter. A search first
 * asks DbUtil for matching customer ids on a callback, then reloads on the UI thread with those
 * ids. Because the radio buttons, the search box and the view model are read at query time,
 * initViews must run before any query.
 */
package com.meltarel.tailerkeepapp.fragments

import android.app.Application
import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.activities.BaseActivity
import com.meltarel.tailerkeepapp.activities.MainActivity
import com.meltarel.tailerkeepapp.db.DbUtil
import com.meltarel.tailerkeepapp.db.Entities.OrderEntity
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.models.SearchQuery
import com.meltarel.tailerkeepapp.util.Constants
import com.meltarel.tailerkeepapp.util.Utility
import com.meltarel.tailerkeepapp.util.Utility.Companion.d
import com.meltarel.tailerkeepapp.util.Utility.Companion.getInstance
import com.meltarel.tailerkeepapp.util.Utility.Companion.hideToast
import com.meltarel.tailerkeepapp.viewmodels.OrderViewModel
import kotlinx.android.synthetic.main.fragment_order_management.*
import java.util.Arrays

class OrderManagementFragment : Fragment() {
    /**
     * Number of grid columns, read from ARG_COLUMN_COUNT in onCreate. A value of 1 or less gives a
     * vertical list; for example, 3 gives a three-column grid.
     */
    private var columnCount = 1

    private var listener: OnListFragmentInteractionListener? = null

    /**
     * Backing list handed to the adapter, created fresh in initViews.
     */
    private lateinit var ordersArrayList: ArrayList<OrderEntity>

    private lateinit var mainActivity: MainActivity

    val TAG: String = OrderManagementFragment::class.java.simpleName

    private lateinit var ordersAdapter: OrdersRecyclerViewAdapter

    /**
     * Assigned in initViews. Calling getOrders on it feeds the LiveData that subscribeUiOrders
     * observes.
     */
    lateinit var orderViewModel: OrderViewModel
    private var isSearchOrderInProgress = false
    /**
     * Host activity captured in onCreate and used only in onDestroy. The cast throws
     * ClassCastException if the host is not a BaseActivity.
     */
    private var mBaseActivity:BaseActivity?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the bundle lacks the key, getInt returns 0, which initViews still treats as a
        // single-column list.
        arguments?.let {
            columnCount = it.getInt(ARG_COLUMN_COUNT)
        }
        mBaseActivity = (activity as BaseActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_order_management, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initDataMembers()
        setClickListeners()

        performGetOrdersFromLocalDb()
        testOperations()
    }
    override fun onDestroy() {
        super.onDestroy()
        d(TAG, ">>>>>>> onDestroy")
        // The ?. call skips the ad when no activity reference was captured.
        mBaseActivity?.showInterstitialAd()
    }

    fun initViews() {
        // The cast throws if the host is not a MainActivity. This reference is needed for
        // navigation and for the filter dialog.
        mainActivity = activity as MainActivity
        // On API 19 and below, each radio button's button drawable is replaced by an empty
        // StateListDrawable, so no default indicator is drawn.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {

            rb_pending.buttonDrawable = StateListDrawable()
            rb_completed.buttonDrawable = StateListDrawable()
            rb_delivered.buttonDrawable = StateListDrawable()
        }

        // A tapped order is put in a Bundle as a Parcelable under Constants.KEY_ORDER and passed
        // to the detail destination through the activity's nav controller. A null order is put as
        // null.
        listener = object : OnListFragmentInteractionListener {
            override fun onListFragmentInteraction(order: OrderEntity?) {
                d(
                    TAG, ">>>>>>>>> Order item Selected: order_id = " +
                            order?.id
                )
                val bundle = Bundle()
                bundle.putParcelable(Constants.KEY_ORDER, order)
                mainActivity.mNavController.navigate(
                    R.id.action_nav_orderManagementFragment_to_nav_orderDetailFragment,
                    bundle
                )

            }


        }

        ordersArrayList = ArrayList()
        ordersAdapter = OrdersRecyclerViewAdapter(
            ordersArrayList,
            listener,
            activity
        )
        // Gives the adapter a reference back to this fragment.
        ordersAdapter.orderManagementFragment = this
        if (rv_orders_list is RecyclerView) {
            with(rv_orders_list) {
                // For example, columnCount 1 gives a LinearLayoutManager, and columnCount 2 gives
                // a two-column GridLayoutManager.
                layoutManager = when {
                    columnCount <= 1 -> LinearLayoutManager(context)
                    else -> GridLayoutManager(context, columnCount)
                }
                adapter = ordersAdapter
            }
        }

        // activity!! throws if the fragment is not attached.
        var application: Application = activity!!.application
        orderViewModel = OrderViewModel(
            application
        )
        // AndroidViewModelFactory.create constructs an OrderViewModel directly from the
        // Application. That instance replaces the one built just above, and it is the one the
        // observer and all queries use.
        val factory = ViewModelProvider.AndroidViewModelFactory(application)
        orderViewModel = factory.create(OrderViewModel::class.java)
        // The subscription needs the view model assigned above, and it is bound to
        // viewLifecycleOwner.
        subscribeUiOrders()
    }

    fun initDataMembers() {
        // Runs before the first order load in onViewCreated.
        DbUtil.instance(context).getAllCustomersConvertToHashMapAndAttachWithOrderEntity()
    }

    fun setClickListeners() {
        // All three radio buttons route to onRadioButtonClicked, which branches on the view id.
        rb_pending.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onRadioButtonClicked(view)
            }
        })
        rb_completed.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onRadioButtonClicked(view)
            }
        })
        rb_delivered.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onRadioButtonClicked(view)
            }
        })


        // Pull-to-refresh calls performGetOrders and clears the spinner right away, so the
        // indicator never waits on a result.
        srl_order_management.setOnRefreshListener {

            performGetOrders()
            srl_order_management.isRefreshing = false
        }
        img_search.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                getInstance()?.hideSoftKeyboard(
                    et_search_query
                )

                // The search string is trimmed, and the fields to search come from Utility's
                // filter options. The !! throws if getInstance returns null.
                val searchQuery = SearchQuery()
                searchQuery.searchStr = et_search_query.text.toString().trim()
                searchQuery.searchFields =
                    getInstance()?.getFilterOptionFieldsArrayList()!!
                DbUtil.instance(context).getCustomerIds(
                    searchQuery,
                    object : ResponseListener<List<Int>> {
                        override fun onSuccess(customerIds: List<Int>) {
                            var customerIdsString = ""
                            for (id in customerIds) {
                                customerIdsString = customerIdsString + id + ","
                            }
                            customerIdsString.removeSuffix(",")
                            d(
                                TAG,
                                ">>>>>>>>> total customerIds: ${customerIds.size}"
                            )
                            // Logs the ids as an array, for example [3, 7].
                            d(
                                TAG,
                                ">>>>>>>>> customerIdsString: ${Arrays.toString(
                                    customerIds.toIntArray()
                                )}"
                            )

                            // The reload reads the search box and radio buttons, so it is posted
                            // to the UI thread. If the fragment has no activity any more,
                            // activity is null and the reload is skipped.
                            activity?.runOnUiThread {
                                performGetOrdersFromLocalDb(customerIds)
                            }

                        }

                        override fun onError(e: ErrorInfo) {
                        }
                    })

            }
        })

        // The filter dialog's onSuccess only logs, so the chosen options are not applied to the
        // list here.
        img_search_filter_setting.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mainActivity.showFilterDialog(object :
                    ResponseListener<HashMap<String, Boolean>> {
                    override fun onSuccess(t: HashMap<String, Boolean>) {
                        d(TAG, ">>>>>>> filterDialog -> onSuccess")

                    }

                    override fun onError(e: ErrorInfo) {
                    }

                })

            }
        })

    }

    fun subscribeUiOrders() {
        // Runs for each list the view model emits while the view is active. orders!! throws if a
        // null list is emitted.
        orderViewModel.getOrdersList().observe(viewLifecycleOwner, object : Observer<List<OrderEntity?>?> {
            override fun onChanged(orders: List<OrderEntity?>?) {
                showOrdersInUi(orders!!)
            }
        })
    }

    /**
     * The list is cast to ArrayList for addOrders. If the adapter is still empty afterwards, the
     * no-record toast is shown.
     */
    fun showOrdersInUi(customers: List<OrderEntity?>) {
        ordersAdapter.addOrders(customers as ArrayList<OrderEntity>)

        if (ordersAdapter.isEmpty()) {
            showEmptyView()
        }
    }

    /**
     * Any toast is hidden first. For the button that became checked, a non-empty search box reruns
     * the full search through img_search.performClick (customer-id lookup, then reload). Otherwise
     * the list reloads by status only. The delivered branch tests the same condition with
     * isNullOrEmpty instead of length.
     */
    fun onRadioButtonClicked(view: View) {
        if (view is RadioButton) {
            val checked = view.isChecked

            hideToast()

            when (view.id) {
                R.id.rb_pending -> {
                    if (checked) {
                        d(TAG, ">>>>> Pending Orders")
                        if (et_search_query.text!!.length > 0) {
                            img_search.performClick()
                        } else
                            performGetOrdersFromLocalDb()
                    }
                }
                R.id.rb_completed -> {
                    if (checked) {
                        d(TAG, ">>>>> Completed Orders")
                        if (et_search_query.text!!.length > 0) {
                            img_search.performClick()
                        } else
                            performGetOrdersFromLocalDb()
                    }
                }
                R.id.rb_delivered -> {
                    if (checked) {
                        d(TAG, ">>>>> Delivered Orders")
                        if (et_search_query.text.isNullOrEmpty()) {
                            performGetOrdersFromLocalDb()
                        } else
                            img_search.performClick()
                    }
                }

            }

            //Show no record found message;
            if (ordersAdapter.isEmpty()) {
                Utility.showToastLong(
                    activity!!.baseContext,
                    getString(R.string.msg_no_record_found)
                )
            }
        }
    }

    /**
     * Pending is the default. Completed is tested before delivered, so if neither is checked the
     * result stays pending. Any exception, such as !! on a missing view, is printed and sent to
     * Crashlytics, and the method still returns pending.
     */
    fun getSelectedOrderStatus(): Int {
        var selectedOrderStatus: Int = Constants.ORDER_STATUS_PENDING

        try {
            if (rb_completed?.isChecked!!) {
                selectedOrderStatus = Constants.ORDER_STATUS_COMPLETED
            } else if (rb_delivered?.isChecked!!) {
                selectedOrderStatus = Constants.ORDER_STATUS_DELIVERED
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        return selectedOrderStatus
    }


    /**
     * Clears any toast, then builds the query. The status always comes from the radio buttons. The
     * search string, fields and customerIds are set only when the search box is non-empty, so ids
     * passed with an empty box are ignored. For example, with "ann" typed, delivered checked and
     * ids [3, 7], the query carries DELIVERED, "ann" and [3, 7].
     */
    fun performGetOrdersFromLocalDb(customerIds: List<Int>? = null) {
        d(TAG, ">>>>>>> performGetOrderSummaryFromLocalDb")
        hideEmptyView()
        val searchQuery = SearchQuery()
        searchQuery.selectedOrderStatus =
            getSelectedOrderStatus()
        if (et_search_query.text!!.length > 0) {
            searchQuery.searchStr = et_search_query.text.toString().trim()
            searchQuery.searchFields =
                getInstance()?.getFilterOptionFieldsArrayList()!!

            searchQuery.customerIds =
                customerIds

        }

        // Results arrive through the observer set in subscribeUiOrders, not as a return value.
        orderViewModel.getOrders(searchQuery)
    }

    fun performGetOrders(nextPageUrl: String? = null) {
        d(TAG, ">>>>>>> performGetOrdersSummary")
    }

    fun performSearchOrders(nextPageUrl: String? = null) {
        d(TAG, ">>>>>>> performSearchOrders")
    }

    fun test(view: View) {
        d(TAG, ">>>>>> testing Click only")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

    }

    override fun onDetach() {
        super.onDetach()

    }

    /**
     * Toggles the swipe-refresh spinner on; hideProgressBar below turns it off.
     */
    fun showProgressBar() {
        srl_order_management.isRefreshing = true
    }

    fun hideProgressBar() {
        srl_order_management.isRefreshing = false
    }

    /**
     * There is no separate empty layout; a long toast is shown instead. Exceptions, such as a
     * detached activity making activity!! throw, are caught and printed.
     */
    fun showEmptyView() {
        try {
            Utility.showToastLong(
                activity!!.baseContext,
                getString(R.string.msg_no_record_found)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cancels the toast through Utility, which pairs this with showEmptyView.
     */
    fun hideEmptyView() {
        Utility.hideToast()
    }

    /**
     * Callback for an order item selected in the list.
     */
    interface OnListFragmentInteractionListener {
        /**
         * Implemented in initViews. The item may be null.
         */
        fun onListFragmentInteraction(item: OrderEntity?)
    }

    fun testOperations() {
    }

    companion object {

        /**
         * Key shared by newInstance, which writes it, and onCreate, which reads it.
         */
        const val ARG_COLUMN_COUNT = "column-count"

        /**
         * Stores the column count in the fragment's arguments, which are kept when the fragment is
         * recreated, so onCreate can read it back.
         */
        @JvmStatic
        fun newInstance(columnCount: Int) =
            OrderManagementFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_COLUMN_COUNT, columnCount)
                }
            }
    }
}
