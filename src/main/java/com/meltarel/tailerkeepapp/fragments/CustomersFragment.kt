/*
 * Shows the locally stored customers in a list or grid and opens the customer registration screen
 * from either the main activity or the new-order activity. onViewCreated sets things up in a fixed
 * order: initViews builds the view model and adapter, subscribeUiCustomers then observes the view
 * model's customer list, the click listeners are attached, and the first load runs. Every load,
 * refresh and search asks CustomerViewModel for data, and results come back only through the
 * observed customerList LiveData into the adapter. The type of the host activity decides which
 * navigation action is used and whether the new-order steps are updated.
 */
package com.meltarel.tailerkeepapp.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.facebook.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.activities.BaseActivity
import com.meltarel.tailerkeepapp.activities.MainActivity
import com.meltarel.tailerkeepapp.activities.NewOrderActivity
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.models.SearchQuery
import com.meltarel.tailerkeepapp.util.AdsUtil
import com.meltarel.tailerkeepapp.util.Constants
import com.meltarel.tailerkeepapp.util.Utility
import com.meltarel.tailerkeepapp.viewmodels.CustomerViewModel

/**
 * A fragment showing the list of customers.
 */
class CustomersFragment : Fragment() {

    /**
     * Tag passed to Utility.d for every log line written by this fragment.
     */
    val TAG = CustomersFragment::class.java.simpleName

    /**
     * Read from the arguments; a value of 1 or less gives a vertical list, and anything larger
     * gives a grid with that many spans, for example 3 gives a three-column GridLayoutManager.
     */
    private var columnCount = 1

    /**
     * Assigned in initViews and handed to the adapter; a row click builds a bundle and passes it
     * to navigateToCustomerRegistrations.
     */
    private var listener: OnListFragmentInteractionListener? = null

    /**
     * Set in onCreate with an unchecked cast, so the host must be a BaseActivity; it provides the
     * ad settings for the banner.
     */
    private var baseActivity : BaseActivity? = null
    /**
     * Set in initViews from the host type; these decide which navigation graph action and which
     * step callbacks are used.
     */
    internal var mainActivity : MainActivity? = null
    internal var newOrderActivity : NewOrderActivity? = null
    /**
     * Used only by loadBannerAd, which throws if this lateinit has not been assigned first.
     */
    lateinit var mAdView: AdView
    lateinit var mFbAdView: com.facebook.ads.AdView
    lateinit var mFbAdListener: AdListener

    /**
     * Created in initViews, so subscribeUiCustomers and the perform methods must run after it.
     */
    lateinit var customerViewModel : CustomerViewModel
    private lateinit var customersAdapter: CustomersRecyclerViewAdapter

    private lateinit var lifecycleRegistry: LifecycleRegistry

    /**
     * Defaults to place-order mode and can be overridden from the arguments; it is forwarded to
     * the registration screen when a row is clicked.
     */
    private var operationMode = Constants.OPERATION_MODE_PLACE_ORDER
    private var searchQueryInProgress = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A registry owned by this fragment, separate from viewLifecycleOwner, which is what the
        // LiveData observer uses.
        lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        baseActivity = activity as BaseActivity

        // When there are no arguments, both defaults stay; a missing column count reads as 0,
        // which still selects the linear layout.
        arguments?.let {
            columnCount = it.getInt(ARG_COLUMN_COUNT)
            operationMode = it.getInt(Constants.KEY_OPERATION_MODE, Constants.OPERATION_MODE_PLACE_ORDER)
        }


    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_customers_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The calls below depend on each other: initViews creates customerViewModel, and the other
        // steps use it or the views.
        Utility.d(TAG, ">>>>>> onViewCreated")
        initViews()
        initDataMembers()
        subscribeUiCustomers()
        setClickListeners()
        // This first load shows up only because the observer was already registered two lines
        // above.
        performGetAllCustomersFromLocalDb()
        testOperations()
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun onStop() {
        super.onStop()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    override fun onResume() {
        super.onResume()

        Utility.d(TAG,">>>>>>> onResume")
        // Each time the fragment resumes inside the new-order flow, step 1 is set back to its
        // back-stack state, for example after returning from registration.
        newOrderActivity?.let {
            // Set Step 1 as backStack
            it.step1Back()
        }

    }

    override fun onPause() {
        super.onPause()
        Utility.d(TAG,">>>>>>> onPause")
    }

    companion object {

        const val ARG_COLUMN_COUNT = "column-count"

        /**
         * Puts only the column count into the arguments; the operation mode must be supplied in
         * the arguments in some other way.
         */
        @JvmStatic
        fun newInstance(columnCount: Int) =
            CustomersFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_COLUMN_COUNT, columnCount)
                }
            }
    }

    fun initDataMembers(){

    }

    fun initViews(){
        // Needs the inflated view to find the banner container, which is why it runs from
        // onViewCreated and not onCreateView.
        AdsUtil.loadBannerAd(
            baseActivity?.admobAds, baseActivity?.fbAds,
            requireContext(),requireView().findViewById(R.id.banner_container_customers_fragment))

        if (activity is MainActivity){
            mainActivity = activity as MainActivity
        }
        if (activity is NewOrderActivity){
            newOrderActivity = activity as NewOrderActivity
        }

        // The bundle carries the clicked customer as a Parcelable together with the current
        // operationMode.
        listener = object : OnListFragmentInteractionListener{
            override fun onListFragmentInteraction(customer: CustomerEntity) {
                Utility.d(TAG,">>>>>>>>>> show Customer Detail ")
                var b = Bundle()
                b.putParcelable(Constants.KEY_CUSTOMER,customer)
                b.putInt(Constants.KEY_OPERATION_MODE,operationMode)

                navigateToCustomerRegistrations(b)

            }
        }

        // The instance that is used afterwards is the one returned by factory.create below, built
        // with the application context.
        customerViewModel =  CustomerViewModel(application = activity!!.application)

        var factory= ViewModelProvider.AndroidViewModelFactory(activity!!.application)
        customerViewModel = factory.create(CustomerViewModel::class.java)

        // The adapter starts empty and is filled only by showCustomersInUi when the LiveData
        // emits.
        var customers = arrayListOf<CustomerEntity>()
        customersAdapter = CustomersRecyclerViewAdapter(customers, listener)
        customersAdapter.customersFragment = this


        // Set the adapter
        if (requireView().findViewById<RecyclerView>(R.id.rv_customers) is RecyclerView) {
            with(requireView().findViewById<RecyclerView>(R.id.rv_customers)) {
                layoutManager = when {
                    columnCount <= 1 -> LinearLayoutManager(context)
                    else -> GridLayoutManager(context, columnCount)
                }
                adapter = customersAdapter

            }
        }
    }

    fun loadBannerAd(){
        Utility.d(TAG,">>>>>>> loadBannerAd()")
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
    }


    /**
     * The main activity takes priority; in the new-order flow the navigation also marks step 1
     * completed, and with neither host nothing happens.
     */
    fun navigateToCustomerRegistrations(b: Bundle){
        if (mainActivity != null) {
            mainActivity?.mNavController?.let {
                it.navigate(R.id.action_nav_customersFragment_to_nav_customerRegistrationFragment,b)
            }
        } else {
            newOrderActivity?.let {
                it.mNavController.navigate(R .id.action_customersFragment_to_customerRegistrationFragment,b)

                // Set Step 1 as Completed
                newOrderActivity?.step1Completed()
            }
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }

    fun subscribeUiCustomers() {

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed; the !! means a
        // null emission would throw.
        customerViewModel.customerList.observe(viewLifecycleOwner, object :Observer<List<CustomerEntity>>{
            override fun onChanged(customers: List<CustomerEntity>?) {
                showCustomersInUi(customers!!)
            }

        })
    }

    fun showCustomersInUi(customers: List<CustomerEntity>) {
        // The cast requires the emitted list to actually be an ArrayList; an empty result is
        // reported with a toast after it is added.
        customersAdapter.addValues(customers as ArrayList<CustomerEntity>)
        if (customersAdapter.isEmpty()){
            showEmptyView()
        }

    }

    fun testOperations() {
    }

    fun setClickListeners() {

        // Only has an effect in the new-order flow, where it asks the host to return its result.
        requireView().findViewById<Button>(R.id.btn_test).setOnClickListener(object :
                View.OnClickListener {
            override fun onClick(v: View?) {
                Utility.d(TAG,">>>>> btn_test")

                newOrderActivity?.let {
                    it.sendResultToPreviousActivity()
                }
            }

        })

        requireView().findViewById<ImageView>(R.id.img_search).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                Utility.d(TAG,">>>>>> Search Customers")

                performSearchAllCustomersFromLocalDb()


            }

        })

        // The refresh spinner is hidden at once and the full list is reloaded; the results arrive
        // later through the observer.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_customers).setOnRefreshListener(object:SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                val statusView = requireView().findViewById<SwipeRefreshLayout>(R.id.srl_customers)
                statusView.setRefreshing(false);
                performGetAllCustomersFromLocalDb()
            }

        })

        //filter
        requireView().findViewById<ImageView>(R.id.img_search_filter_setting).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                // The dialog is shown by whichever host is present; the chosen filters are only
                // logged here, and searches read their filter fields from Utility instead.
                mainActivity?.let { mainActivity ->
                    mainActivity.showFilterDialog(object:ResponseListener<HashMap<String,Boolean>>{
                        override fun onSuccess(t: HashMap<String, Boolean>) {
                            Utility.d(TAG,">>>>>>>> filterDialog -> onSuccess")
                        }

                        override fun onError(error: ErrorInfo) {
                        }

                    })
                } ?:
                newOrderActivity?.let { newOrderActivity ->
                    newOrderActivity.showFilterDialog(object:ResponseListener<HashMap<String,Boolean>>{
                        override fun onSuccess(t: HashMap<String, Boolean>) {
                            Utility.d(TAG,">>>>>>>> filterDialog -> onSuccess")
                        }

                        override fun onError(error: ErrorInfo) {
                        }

                    })
                }
            }
        })

        val customersRecyclerView = requireView().findViewById<RecyclerView>(R.id.rv_customers)

        customersRecyclerView.setOnFlingListener(object : RecyclerView.OnFlingListener(){
            override fun onFling(vX: Int, vY: Int): Boolean {
                Utility.d(TAG,">>>>>>> onFling -> vX, vY = $vX, $vY")

                // Returning false lets RecyclerView run its normal fling; this listener only logs
                // the velocities.
                return false
            }

        })

        // Floating action button
        requireView().findViewById<FloatingActionButton>(R.id.fab_register_customer).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                Utility.d(TAG,">>>>>>> fab_register_customer")
                // Both branches open registration in registration mode with no customer attached,
                // through the host's own navigation action.
                if (activity is NewOrderActivity) {
                    Utility.d(TAG,">>>>>>> fab_register_customer -> NewOrderActivity")

                    val b = Bundle()
                    b.putInt(Constants.KEY_OPERATION_MODE, Constants.OPERATION_MODE_CUSTOMER_REGISTRATION)
                    newOrderActivity?.mNavController?.navigate(R.id.action_customersFragment_to_customerRegistrationFragment, b)
                }
                else{
                    val b = Bundle()
                    b.putInt(Constants.KEY_OPERATION_MODE, Constants.OPERATION_MODE_CUSTOMER_REGISTRATION)
                    mainActivity?.mNavController?.navigate(R.id.action_nav_customersFragment_to_nav_customerRegistrationFragment, b)
                }

            }
        })
    }

    fun showProgressBar(){
        val statusView = requireView().findViewById<SwipeRefreshLayout>(R.id.srl_customers)
        statusView?.let { it.setRefreshing(true) }
    }

    fun hideProgressBar(){
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_customers)?.let {
            it.setRefreshing(false);
        }
    }

    fun showEmptyView(){
        try {
            // Any exception, such as one from activity being null after detach, is caught and
            // printed, so no toast is shown.
            val ctx = activity!!.baseContext
            val msg = getString(R.string.msg_no_record_found)

            Utility.showToastLong(ctx,msg)
        }
        catch (ex:Exception){
            ex.printStackTrace()
        }



    }

    fun hideEmptyView(){

    }

    fun performGetAllCustomersFromLocalDb(){
        // Reloads every customer; the result is delivered through customerList and not returned
        // here.
        customerViewModel.getCustomers()

    }

    fun performSearchAllCustomersFromLocalDb(){
        // Hides the keyboard and clears focus before the query text is read.
        Utility.getInstance()?.hideSoftKeyboard(requireView().findViewById<TextInputEditText>(R.id.et_search_query))
        this.requireView().findViewById<TextInputEditText>(R.id.et_search_query).clearFocus()

        // The text is trimmed, so a query of only spaces such as "   " counts as empty and reloads
        // the full list.
        if (this.requireView().findViewById<TextInputEditText>(R.id.et_search_query).text!!.trim().isEmpty()) {
            performGetAllCustomersFromLocalDb()
        }
        else {
            // Filter fields come from the Utility singleton; the !! throws if either the instance
            // or the list is null.
            val filterOptionFieldsArrayList = Utility.getInstance()?.getFilterOptionFieldsArrayList()!!
            val searchQuery = SearchQuery(
                requireView().findViewById<TextInputEditText>(R.id.et_search_query).text.toString(),
                filterOptionFieldsArrayList
            )
            // The search results replace the shown list through the same observer as a full load.
            customerViewModel.getCustomers(searchQuery)
        }
    }

    /**
     * Currently only writes a log line; the page URL parameter is not used.
     */
    fun performGetCustomersList(nextPageUrl: String? = null){
        Utility.d(TAG,">>>>>>> performGetCustomersList")

    }

    /**
     * Logs the same message as performGetCustomersList and does nothing else.
     */
    fun performSearchCustomers(nextPageUrl: String? = null){
        Utility.d(TAG,">>>>>>> performGetCustomersList")
    }

    /**
     * Callback for a click on a customer in the list.
     */
    interface OnListFragmentInteractionListener {
        /**
         * Called by the adapter with the customer entity of the row that was clicked.
         */
        fun onListFragmentInteraction(item: CustomerEntity)
    }
}
