/*
 * Shows delivered orders, their count and their bill total for one day, month or year, with
 * previous/next stepping and an optional customer search. mCalendar holds the selected period and
 * presentValues displays it. performGetOrderSummaryFromLocalDb builds a SearchQuery for the
 * period's start and end, asks the view model for the orders and asks DbUtil for the totals.
 * Orders arrive through LiveData observed since initViews and go into an
 * OrdersSummaryRecyclerViewAdapter. Totals arrive through a callback posted to the UI thread. A
 * search first resolves matching customer ids, then reruns the period query restricted to them.
 */
package com.meltarel.tailerkeepapp.fragments

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.activities.BaseActivity
import com.meltarel.tailerkeepapp.activities.MainActivity
import com.meltarel.tailerkeepapp.db.DbUtil
import com.meltarel.tailerkeepapp.db.Entities.OrderCalculation
import com.meltarel.tailerkeepapp.db.Entities.OrderEntity
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.models.Order
import com.meltarel.tailerkeepapp.models.SearchQuery
import com.meltarel.tailerkeepapp.util.Constants
import com.meltarel.tailerkeepapp.util.Utility
import com.meltarel.tailerkeepapp.viewmodels.OrderSummaryViewModel
import kotlinx.android.synthetic.main.fragment_orders_summary.*
import java.util.Calendar

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Shows a daily, monthly or yearly summary of delivered orders.
 */
class OrdersSummaryFragment : Fragment() {

    /**
     * A value above 1 would switch the list to a grid; it stays 1 throughout this class.
     */
    private var columnCount = 1
    private var param1: String? = null
    private var param2: String? = null
    private var listener: OnListFragmentInteractionListener? = null
    private var mBaseActivity: BaseActivity? = null
    lateinit var orderSummaryViewModel: OrderSummaryViewModel
    /**
     * The selected period; created in initDataMembers and moved by previousDate and nextDate.
     */
    private lateinit var mCalendar: Calendar
    private lateinit var mOrdersAdapter: OrdersSummaryRecyclerViewAdapter
    private lateinit var mOrdersArrayList: ArrayList<OrderEntity>
    private lateinit var mainActivity: MainActivity
    private var searchQueryInProgress: Boolean = false
    val TAG = OrdersSummaryFragment::class.java.simpleName
    /**
     * Last string from Utility.getDateStr; presentValues splits it on '-'.
     */
    var dateStr: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_orders_summary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews subscribes to the view model, initDataMembers creates mCalendar and the
        // adapter, and presentValues and the first query use both, so the query runs last.
        initViews()
        initDataMembers()
        setClickListeners()
        presentValues()
        performGetOrderSummaryFromLocalDb()
        testOperations()
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Shows an interstitial when the fragment is destroyed; a null mBaseActivity skips it.
        mBaseActivity?.showInterstitialAd()
    }

    fun initViews() {
        mainActivity = activity as MainActivity

        // hide the radio button circles on old platforms
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT) {
            rb_daily.buttonDrawable = StateListDrawable()
            rb_monthly.buttonDrawable = StateListDrawable()
            rb_yearly.buttonDrawable = StateListDrawable()
        }

        //get view model instance for orders
        orderSummaryViewModel = OrderSummaryViewModel(activity?.application!!)
        orderSummaryViewModel =
            ViewModelProvider.AndroidViewModelFactory(activity?.application!!)
                .create(OrderSummaryViewModel::class.java)

        mBaseActivity = activity as BaseActivity

        // LiveData delivers only once the view lifecycle is started, which is after onViewCreated
        // has created the adapter.
        subscribeUiOrders()
    }

    private fun initViews(orderSummaryFragmentView : View) {
    }

    fun initDataMembers() {
        mCalendar = Calendar.getInstance()

        // Opens the order detail with KEY_UPDATE_MODE false, so the detail screen hides its update
        // button.
        listener = object : OnListFragmentInteractionListener {
            override fun onListFragmentInteraction(item: OrderEntity?) {
                Utility.d(TAG, ">>>>>>>>> Order item Selected")

                val bundle = Bundle()
                bundle.putParcelable(Constants.KEY_ORDER, item)
                bundle.putBoolean(Constants.KEY_UPDATE_MODE, false)

                mainActivity.mNavController.navigate(R.id.nav_orderDetailFragment, bundle)
            }
        }
        mOrdersArrayList = ArrayList<OrderEntity>()
        mOrdersAdapter =
            OrdersSummaryRecyclerViewAdapter(mOrdersArrayList, listener, activity)
        mOrdersAdapter.ordersSummaryFragment = this
        // Set the adapter
        if (rv_orders_list is RecyclerView) {
            with(rv_orders_list) {
                layoutManager = when {
                    columnCount <= 1 -> LinearLayoutManager(context)
                    else -> GridLayoutManager(context, columnCount)
                }
                adapter = mOrdersAdapter
            }
        }
    }

    fun setClickListeners() {
        rb_daily.setOnClickListener {
            onRadioButtonClicked(it)
        }

        rb_monthly.setOnClickListener {
            onRadioButtonClicked(it)
        }

        rb_yearly.setOnClickListener {
            onRadioButtonClicked(it)
        }

        // Moves back one unit of the selected granularity, then reruns the query through the
        // search button so any search text still applies.
        btn_prev.setOnClickListener {
            Utility.d(TAG, ">>>> move Previous")
            previousDate()
            img_search.performClick()
        }

        btn_next.setOnClickListener {
            Utility.d(TAG, ">>>> move Next")
            nextDate()
            img_search.performClick()
        }

        // The dialog's result is only logged; the search reads filter fields through
        // Utility.getFilterOptionFieldsArrayList.
        img_search_filter_setting.setOnClickListener {
            mainActivity?.let {
                mainActivity.showFilterDialog(object : ResponseListener<HashMap<String, Boolean>> {
                    override fun onSuccess(t: HashMap<String, Boolean>) {
                        Utility.d(TAG, ">>>>>>>> filterDialog -> onSuccess")
                    }

                    override fun onError(e: ErrorInfo) {
                    }
                })
            }
        }

        // Resolves the trimmed search text and the filter fields to matching customer ids, then
        // reruns the period query with them.
        img_search.setOnClickListener {
            Utility.d(TAG, ">>>>>> Search Customers")

            Utility.getInstance()?.hideSoftKeyboard(et_search_query)

            val query = SearchQuery()

            query.searchStr = et_search_query.text.toString().trim()
            // The !! throws if Utility.getInstance() is null or returns null.
            query.searchFields =
                Utility.getInstance()?.getFilterOptionFieldsArrayList()!!

            DbUtil.instance(context).getCustomerIds(
                query,
                object : ResponseListener<List<Int>> {
                    override fun onSuccess(customerIds: List<Int>) {
                        Utility.d(
                            TAG,
                            ">>>>>>>>> total customerIds: " + customerIds.size
                        )
                        Utility.d(
                            TAG,
                            ">>>>>>>>> customerIdsString: " + customerIds.toIntArray()
                                .contentToString()
                        )

                        // The UI work is posted to the main thread whichever thread delivers the
                        // result. If the fragment is detached, activity is null and the
                        // result is dropped.
                        activity?.runOnUiThread(object : Runnable {
                            override fun run() {
                                performGetOrderSummaryFromLocalDb(customerIds)
                            }
                        })
                    }

                    override fun onError(e: ErrorInfo) {

                    }

                })
        }
    }

    fun subscribeUiOrders() {
        // Bound to the view's lifecycle, so updates stop when the view is destroyed; a null
        // emission throws at the !! below.
        orderSummaryViewModel.ordersList.observe(viewLifecycleOwner) {
            showOrdersInUi(it!!)
        }
    }

    /**
     * The cast requires the LiveData value to be an ArrayList. An empty result shows a no-record
     * toast, which the next query or onPause hides.
     */
    fun showOrdersInUi(customers: List<OrderEntity>) {

        mOrdersAdapter.addOrders(customers as ArrayList<OrderEntity>)

        if (mOrdersAdapter.isEmpty()) {
            showEmptyView()
        }
    }

    fun filterAndPresentOrdersAccordingToDate(selectedDate: String) {
        tv_total_orders.text = mOrdersAdapter.getTotalOrdersCount().toString()
        tv_total_bill.text = Order.overall_total_bill.toString()
    }

    /**
     * Handles the three period buttons; checking one performs a search click, which reruns the
     * query for the new granularity.
     */
    fun onRadioButtonClicked(view: View) {

        if (view is RadioButton) {
            // Is the button now checked?
            val checked = view.isChecked

            // Check which radio button was clicked
            when (view.id) {
                R.id.rb_daily ->
                    if (checked) {
                        Utility.d(TAG, ">>>>> Daily Summary")

                        img_search.performClick()
                    }
                R.id.rb_monthly ->
                    if (checked) {
                        Utility.d(TAG, ">>>>> Monthly Summary")

                        img_search.performClick()
                    }


                R.id.rb_yearly ->
                    if (checked) {
                        Utility.d(TAG, ">>>>> Yearly Summary")

                        img_search.performClick()
                    }
            }

            presentValues()
            performGetOrdersSummary()
        }
    }

    /**
     * Shows the period at the chosen granularity from a dateStr with three '-'-separated parts:
     * all three for daily, the last two for monthly, the last one for yearly. With no button
     * checked, the label is left as it was.
     */
    fun presentValues() {
        dateStr = Utility.getDateStr(mCalendar)

        if (rb_daily.isChecked)
            tv_display_date.text = dateStr
        else if (rb_monthly.isChecked) {
            val arr = dateStr.split("-")

            // Takes parts 1 and 2; a string with fewer than three parts throws here.
            tv_display_date.text = arr[1] + "-" + arr[2]
        } else if (rb_yearly.isChecked) {
            tv_display_date.text = dateStr.split("-").last()
        }
    }

    /**
     * A null argument leaves both totals unchanged.
     */
    fun presentOrderSummaryValues(orderCalculation: OrderCalculation? = null) {

        orderCalculation?.let {
            tv_total_orders.text = orderCalculation.totalOrders.toString()
            tv_total_bill.text = orderCalculation.totalBill.toString()
        }
    }

    /**
     * Calendar.add carries into larger fields, so stepping back one day from day 1 lands on the
     * last day of the previous month.
     */
    fun previousDate() {
        if (rb_daily.isChecked)
            mCalendar.add(Calendar.DATE, -1)
        else if (rb_monthly.isChecked) {
            mCalendar.add(Calendar.MONTH, -1)
        } else if (rb_yearly.isChecked) {
            mCalendar.add(Calendar.YEAR, -1)
        }

        presentValues()
        performGetOrdersSummary()
    }

    /**
     * Month steps clamp the day, so adding one month to day 31 gives day 30 when the next month
     * has 30 days.
     */
    fun nextDate() {
        if (rb_daily.isChecked)
            mCalendar.add(Calendar.DATE, 1)
        else if (rb_monthly.isChecked) {
            mCalendar.add(Calendar.MONTH, 1)
        } else if (rb_yearly.isChecked) {
            mCalendar.add(Calendar.YEAR, 1)
        }

        presentValues()
        performGetOrdersSummary()
    }

    fun getSearchType(): Int {
        // 0 = none, 1 = day, 2 = month, 3 = year
        var searchTypes = 0

        try {
            if (rb_daily.isChecked)
                searchTypes = 1
            else if (rb_monthly.isChecked) {
                searchTypes = 2
            } else if (rb_yearly.isChecked) {
                searchTypes = 3
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return searchTypes
    }

    /**
     * Month is shifted from zero-based, and fields are not padded, so month index 2, day 5 gives
     * <year>-3-5.
     */
    fun getSelectedDateYearMonthDay(): String {
        val month = mCalendar.get(Calendar.MONTH) + 1

        return "" + mCalendar.get(Calendar.YEAR) + "-" + month + "-" + mCalendar.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Queries delivered orders in the selected period, loading the list through the view model and
     * the totals through DbUtil. customerIds is attached only when search text is present;
     * otherwise it is ignored.
     */
    fun performGetOrderSummaryFromLocalDb(customerIds: List<Int>? = null) {
        Utility.d(TAG, ">>>>>>> performGetOrderSummaryFromLocalDb")
        // Hides the previous result's no-record toast before the new query starts.
        hideEmptyView()
        val query = SearchQuery()
        query.selectedOrderStatus = Constants.ORDER_STATUS_DELIVERED
        // Daily passes the same timestamp string as start and end. When no button is checked, the
        // else branch applies the yearly range.
        if (rb_daily.isChecked) {
            query.startDate =
                Utility.getTimeStampDateOnlyStrForDaySelection(mCalendar)
            query.endDate = Utility.getTimeStampDateOnlyStrForDaySelection(mCalendar)
        } else if (rb_monthly.isChecked) {
            query.startDate =
                Utility.getTimeStampStartDateStrForMonthSelection(
                    mCalendar
                )
            query.endDate = Utility.getTimeStampEndDateStrForMonthSelection(
                mCalendar
            )
        } else {
            query.startDate =
                Utility.getTimeStampStartDateStrForYearSelection(mCalendar)
            query.endDate =
                Utility.getTimeStampEndDateStrForYearSelection(mCalendar)
        }

        if (et_search_query.text!!.length > 0) {
            query.searchStr = et_search_query.text.toString()
            query.searchFields =
                Utility.getInstance()!!.getFilterOptionFieldsArrayList()
            query.customerIds = customerIds
        }

        if (et_search_query.text!!.length > 0) {
            query.searchStr = et_search_query.text.toString().trim()
            query.searchFields =
                Utility.getInstance()?.getFilterOptionFieldsArrayList()!!
            query.customerIds = customerIds
        }

        // The result comes back through ordersList, observed in subscribeUiOrders.
        orderSummaryViewModel.getOrders(query)

        DbUtil.instance(context).getOrderCalculations(
            query,
            object : ResponseListener<OrderCalculation> {
                override fun onSuccess(orderCalculation: OrderCalculation) {
                    Utility.d(
                        TAG,
                        ">>>>>>> totalOrder: " + orderCalculation.totalOrders
                    )

                    // If the fragment is detached before the totals arrive, activity is null and
                    // they are dropped.
                    activity?.runOnUiThread(object : Runnable {
                        override fun run() {
                            presentOrderSummaryValues(orderCalculation)
                        }
                    })
                }

                override fun onError(e: ErrorInfo) {

                }

            })
    }

    fun performGetOrdersSummary(nextPageUrl: String? = null) {
        Utility.d(TAG, ">>>>>>>> performGetOrdersSummary")
    }

    fun performSearchOrdersSummary(nextPageUrl: String? = null) {
        Utility.d(TAG, ">>>>>>>> performSearchOrdersSummary")

    }

    override fun onPause() {
        super.onPause()
        // Hides any no-record toast when the screen is left.
        Utility.hideToast()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }

    fun testOperations() {
    }

    fun onButtonPressed(uri: Uri) {
    }

    /**
     * A long toast serves as the empty indicator; exceptions such as requireActivity on a detached
     * fragment are caught and printed.
     */
    fun showEmptyView() {
        try {
            Utility.showToastLong(
                requireActivity().baseContext,
                getString(R.string.msg_no_record_found)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun hideEmptyView() {
        Utility.hideToast()
    }


    /**
     * Callback for an order item selected in the list.
     */
    interface OnListFragmentInteractionListener {
        /**
         * item may be null; the summary listener passes it into the detail bundle unchanged.
         */
        fun onListFragmentInteraction(item: OrderEntity?)
    }

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            OrdersSummaryFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
