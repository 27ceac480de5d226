/*
 * Home screen of MainActivity. Its cards navigate through the activity's mNavController, start
 * NewOrderActivity, open the store page or share the app, and a banner ad is loaded into its
 * container. The host is cast to MainActivity in onCreate. Every card handler changes the toolbar
 * title before leaving, and onResume resets it to the app name on return. Other buttons show
 * receipt dialogs built from sample data, save and open a screenshot, and mark fixed customer and
 * order ids as locally modified through DbUtil. Before sending the user out to a viewer or share
 * target, and after the store cards, the code sets ad-related state on the activity.
 */
package com.meltarel.tailerkeepapp.fragments

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.core.view.drawToBitmap

import com.facebook.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.card.MaterialCardView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.activities.BaseActivity
import com.meltarel.tailerkeepapp.activities.MainActivity
import com.meltarel.tailerkeepapp.activities.NewOrderActivity
import com.meltarel.tailerkeepapp.db.DbUtil
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.db.Entities.OrderEntity
import com.meltarel.tailerkeepapp.dialogs.DeliveryReceiptDialog
import com.meltarel.tailerkeepapp.dialogs.OrderReceiptDialog
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.util.AdsUtil
import com.meltarel.tailerkeepapp.util.Constants
import com.meltarel.tailerkeepapp.util.Utility

import java.io.File
import java.io.FileOutputStream
import java.util.Date

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [androidx.fragment.app.Fragment] subclass.
 * Use the [MainFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class MainFragment : BaseFragment() {
    /**
     * Set in onCreate. Every handler and onResume use it, so it must be assigned before the view
     * exists.
     */
    private lateinit var mainActivity: MainActivity
    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null
    private var listener: OnFragmentInteractionListener? = null
    private val TAG = MainFragment::class.java.simpleName
    lateinit var mFbAdView: com.facebook.ads.AdView
    lateinit var mAdView: AdView
    lateinit var mFbAdListener: AdListener


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }

        // The cast throws ClassCastException when any other activity hosts the fragment, so this
        // fragment works only under MainActivity.
        mainActivity = activity as MainActivity
    }




    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_main, container, false)
    }

    /**
     * initViews and setClickListeners use requireView, which is valid here because onCreateView
     * has already returned the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        initDataMembers()
        setClickListeners()

        presentValues()
        testOperations()

    }


    /**
     * Runs each time this screen comes back. The card handlers set their own title before
     * navigating away, so the app name is restored here. The drawer icon and main toolbar are also
     * restored, and any snack bar is hidden.
     */
    override fun onResume() {
        super.onResume()

        Utility.d(TAG, ">>>>>> onResume")

        //set title of toolbar
        val titleString = getString(R.string.app_name)
        mainActivity.updateTitle(titleString)
        mainActivity.showDrawerMenuIcon()
        mainActivity.hideSnackBar()
        baseActivity?.showMainToolbar()

    }


    fun testOperations() {
        // sample entities, built but not used further
        val customerOne = CustomerEntity(
            2,
            122,
            23,
            23,
            101,
            "Sample Customer",
            "03001234567",
            "Lahore",
            23.5F,
            3.25F,
            12.0F,
            14.5F,
            34.5F,
            40.0F,
            CustomerEntity.GHERA_TYPE_CHORAS
        )
        customerOne.m28_design = "This is the Design you need, Working Good"



        val order = OrderEntity(
            23,
            23,
            123,
            22,
            0,
            500,
            3,
            1500,
            500,
            1000
        )
    }

    /**
     * Saves a JPEG of the whole window under the app's external pictures directory and then opens
     * it in a viewer. Any failure is printed and nothing is opened, such as a missing storage
     * directory or a view not yet laid out for drawToBitmap.
     */
    fun takeScreenshot() {
        (activity as BaseActivity)
            .requestPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Constants.REQUEST_WRITE_STORAGE_PERMISSION,
                null
            )

        val now = Date()
        DateFormat.format("yyyy-MM-dd_hh:mm:ss", now)

        try {
            // create bitmap screen capture
            val imageFolder = "${requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)}"

            // The decor view's root holds the whole window, so the capture includes more than this
            // fragment's own layout.
            val rootView = requireActivity().window?.decorView!!.rootView

            val bitmap = rootView.drawToBitmap()
            // The file name comes from Date.toString of the instant taken above, which is text
            // with spaces and colons.
            val imageFile = File("${imageFolder}/${now}.jpg")

            val outputStream = FileOutputStream(imageFile)
            // 100 is the top of the JPEG quality range 0 to 100.
            val quality = 100
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            outputStream.flush()
            outputStream.close()
            openScreenShot(imageFile)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openScreenShot(imageFile: File) {
       (activity as BaseActivity).doNotShowInterstitialAd()
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val uri = Uri.fromFile(imageFile)
        intent.setDataAndType(uri, "image/*")
        startActivity(intent)
    }

    /**
     * Builds a sample order whose totals agree: 300 advance plus 500 remaining makes the 800 bill
     * for 3 pieces, due now. The customer is a default CustomerEntity.
     */
    fun showOrderReceiptDialog() {
        val order = OrderEntity()
        order.id = 22
        order.total_pieces = 3
        order.total_bill = 800
        order.advance_payment = 300
        order.remaining_payment = 500
        order.delivery_date = Date()

        val customer = CustomerEntity()

            val receiptDialogFragment = OrderReceiptDialog(order, customer)
            receiptDialogFragment.dialog?.setCanceledOnTouchOutside(false);
            receiptDialogFragment.show(requireActivity().supportFragmentManager, "Order Receipt")
    }


    /**
     * Uses the same sample order as showOrderReceiptDialog, shown as a delivery receipt; btn_test
     * opens it.
     */
    fun showOrderDeliveryReceiptDialog() {
        val order = OrderEntity()
        order.id = 22
        order.total_pieces = 3
        order.total_bill = 800
        order.advance_payment = 300
        order.remaining_payment = 500
        order.delivery_date = Date()

        val customerOne = CustomerEntity()

        val deliveryReceiptDialogFragment = DeliveryReceiptDialog(order, customerOne)
        deliveryReceiptDialogFragment.dialog?.setCanceledOnTouchOutside(false);

        deliveryReceiptDialogFragment.show(requireActivity().supportFragmentManager, "Delivery Receipt")

    }


    fun initViews() {

        // Hands both ad objects from the base activity, plus the banner container, to AdsUtil to
        // load the banner. The null-safe calls pass null for both ad objects when there is no base
        // activity.
        AdsUtil.loadBannerAd(
            baseActivity?.admobAds, baseActivity?.fbAds, requireContext(),
            requireView().findViewById(R.id.banner_container_main_fragment)
        )


    }

    fun hideBannerAdContainer() {
    }

    fun showBannerAdContainer() {
    }

    /**
     * Sends a default AdRequest to mAdView. mAdView is lateinit, so it must be assigned before
     * this runs.
     */
    fun loadBannerAd() {
        Utility.d(TAG, ">>>>>>> loadBannerAd()")
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
    }

    fun loadVungleBannerAd() {

    }


    /**
     * Each card sets the toolbar title to its destination before navigating, and onResume undoes
     * this on return. The registration and customer-list destinations receive KEY_OPERATION_MODE
     * in a Bundle that names the mode they were opened in.
     */
    fun setClickListeners() {

        requireView().findViewById<MaterialCardView>(R.id.mcv_customer_registration).setOnClickListener {
            Utility.d(TAG, ">>>>>>> btn_customer")
            // A navigation failure, such as an action that is not valid from the current
            // destination, is caught and printed instead of crashing.
            try {
                val args = Bundle()
                args.putInt(
                    Constants.KEY_OPERATION_MODE,
                    Constants.OPERATION_MODE_CUSTOMER_REGISTRATION
                )

                //set title of toolbar
                val titleString = getString(R.string.label_customer_registration)
                mainActivity.updateTitle(titleString)
                mainActivity.mNavController.navigate(
                    R.id.action_nav_mainFragment_to_nav_customerRegistrationFragment,
                    args
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        requireView().findViewById<MaterialCardView>(R.id.mcv_new_order).setOnClickListener {
            Utility.d(TAG, ">>>>>>> btn_new_order")
            // The activity's flag is raised before NewOrderActivity starts. Its result is
            // requested under MainActivity.REQ_OPEN_ORDER_SLIP.
            mainActivity.isNewOrderActivityOpening = true
            val intent = Intent(requireContext(), NewOrderActivity::class.java)
            startActivityForResult(intent, MainActivity.REQ_OPEN_ORDER_SLIP)
        }
        requireView().findViewById<MaterialCardView>(R.id.mcv_all_customers).setOnClickListener {
            Utility.d(TAG, ">>>>>>> btn_all_customers")
            //set title of toolbar
            val titleString = getString(R.string.label_all_customers)
            mainActivity.updateTitle(titleString)
            val args = Bundle()
            args.putInt(
                Constants.KEY_OPERATION_MODE,
                Constants.OPERATION_MODE_CUSTOMER_LIST
            )
            mainActivity.mNavController.navigate(
                R.id.action_nav_mainFragment_to_nav_customersFragment,
                args
            )
        }
        requireView().findViewById<MaterialCardView>(R.id.mcv_order_management).setOnClickListener {
            Utility.d(TAG, ">>>>>>> btn_order_management")
            try {
                //set title of toolbar
                val titleString = getString(R.string.label_order_management)
                mainActivity.updateTitle(titleString)
                // Unlike the other cards, a failure here is also reported to Firebase Crashlytics
                // as well as printed.
                mainActivity.mNavController.navigate(R.id.action_nav_mainFragment_to_nav_orderManagementFragment)
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        requireView().findViewById<MaterialCardView>(R.id.mcv_order_summary).setOnClickListener {
            Utility.d(TAG, ">>>>>>> btn_order_summary")
            //set title of toolbar
            val titleString = getString(R.string.label_order_summary)
            mainActivity.updateTitle(titleString)
            mainActivity.mNavController.navigate(R.id.action_nav_mainFragment_to_nav_ordersSummaryFragment)
        }

        requireView().findViewById<MaterialCardView>(R.id.mcv_about_us).setOnClickListener {
            Utility.d(TAG, ">>>>>>> mcv_pricing_plans")
            //set title of toolbar
            val titleString = getString(R.string.label_about_us)
            mainActivity.updateTitle(titleString)
            mainActivity.mNavController.navigate(R.id.action_nav_mainFragment_to_aboutUsFragment)
        }

        requireView().findViewById<MaterialCardView>(R.id.mcv_pricing_plans).setOnClickListener {
            Utility.d(TAG, ">>>>>>> mcv_pricing_plans")
            //set title of toolbar
            val titleString = getString(R.string.label_pricing_plans)
            mainActivity.updateTitle(titleString)
            mainActivity.mNavController.navigate(R.id.action_nav_mainFragment_to_pricePlansFragment)
        }

        // update app
        requireView().findViewById<MaterialCardView>(R.id.mcv_update_app).setOnClickListener {
            Utility.d(TAG, ">>>>>>> mcv_update_app")
            val appId: String = context?.packageName.toString()
            val rateIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appId"))
            // open the store page as a separate task, outside this app's back stack
            rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)

            // if no store app handles the market link, open the web store page
            try {
                startActivity(rateIntent)
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + context?.packageName)
                    )
                )
            } finally {
                // Sits in finally, so the flag is set whether the store app opened, the web page
                // opened, or the fallback itself threw.
                mainActivity.interstitialAdShowedByBackPressButton = true
            }
        }

        // Uses the same handling as the update card: the market link first, the web store page if
        // no app takes it, and the flag set in every case.
        requireView().findViewById<MaterialCardView>(R.id.mcv_rate_us).setOnClickListener {
                Utility.d(TAG, ">>>>>>> mcv_rate_us")
                val appId: String = context?.packageName.toString()
                val rateIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appId"))
                // open the store page as a separate task, outside this app's back stack
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)

                // if no store app handles the market link, open the web store page
                try {
                    startActivity(rateIntent)
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + context?.packageName)
                        )
                    )
                } finally {
                    mainActivity.interstitialAdShowedByBackPressButton = true
                }

            }


        requireView().findViewById<MaterialCardView>(R.id.mcv_share).setOnClickListener {
                Utility.d(TAG, ">>>>>> mcv_share")

                // The message is fixed text that carries the store page link; shareAppLink decides
                // whether anything can send it.
                shareAppLink("Tailor Keeper App \n https://play.google.com/store/apps/details?id=com.meltarel.tailerkeepapp")
            }

        requireView().findViewById<Button>(R.id.btn_test).setOnClickListener {
            Utility.d(TAG, ">>>>>>> test_event ")
            showOrderDeliveryReceiptDialog()

        }

        requireView().findViewById<Button>(R.id.btn_urdu).setOnClickListener {
            takeScreenshot()
        }



        // Marks three fixed customer ids and five fixed order ids as DATA_STATUS_LOCAL_MODIFIED,
        // then sets the same status on the customers and orders tables in the local status info.
        // Each updateLocalDbStatusInfo call follows its reset call directly, without waiting for
        // the reset's listener; those listeners only log the count or the error.
        requireView().findViewById<Button>(R.id.btn_reset_sync_status).setOnClickListener {

            //mark these customers as locally modified
            val customersIds = ArrayList<Int>()
            customersIds.add(80)
            customersIds.add(81)
            customersIds.add(82)
            DbUtil.instance(context).resetCustomerServerUploadStatus(
                Constants.DATA_STATUS_LOCAL_MODIFIED, customersIds,
                object : ResponseListener<Int> {
                    override fun onSuccess(result: Int) {
                        Utility.d(TAG, ">>>>>>> resetCustomerServerUploadStatus -> success of $result customers")
                    }

                    override fun onError(error: ErrorInfo) {
                        Utility.d(TAG, ">>>>>>> resetCustomerServerUploadStatus -> error")
                    }
                })
            DbUtil.instance(context).updateLocalDbStatusInfo(Constants.TABLE_NO_OF_CUSTOMERS_TABLE, Constants.DATA_STATUS_LOCAL_MODIFIED)



            //mark these orders as locally modified
            val orderIds = ArrayList<Int>()
            orderIds.add(27)
            orderIds.add(28)
            orderIds.add(29)
            orderIds.add(34)
            orderIds.add(35)
            DbUtil.instance(context).resetOrderServerUploadStatus(
                Constants.DATA_STATUS_LOCAL_MODIFIED, orderIds,
                object : ResponseListener<Int> {
                    override fun onSuccess(result: Int) {
                        Utility.d(TAG, ">>>>>>> resetOrderServerUploadStatus -> success of $result orders")
                    }

                    override fun onError(error: ErrorInfo) {
                        Utility.d(TAG, ">>>>>>> resetOrderServerUploadStatus -> error")
                    }
                })
            DbUtil.instance(context).updateLocalDbStatusInfo(Constants.TABLE_NO_OF_ORDERS_TABLE, Constants.DATA_STATUS_LOCAL_MODIFIED)
        }

    }


    /**
     * Offers the message as plain text under the sms_body extra. The send starts only if some
     * activity resolves the intent; when none does, only an error is logged and nothing opens.
     */
    fun shareAppLink( message: String) {

        //-- dont show interstitial ad
        mainActivity.doNotShowInterstitialAd()

        val intent = Intent(Intent.ACTION_SEND)
        intent.data = Uri.parse("smsto:");
        intent.type = "text/plain";

        intent.putExtra("sms_body", message);

        val packageManager: PackageManager? = activity?.packageManager
        if (intent.resolveActivity(packageManager!!) != null) {
            startActivity(intent)
        } else
            Utility.e(TAG, "No Package Found for share link")

    }

    /**
     * Asks the activity to refresh its header values each time the view is created.
     */
    fun presentValues() {

        if (mainActivity != null)  {
            mainActivity.presentHeaderValues()
        }


    }


    fun initDataMembers() {

    }


    fun onButtonPressed(uri: Uri) {
    }





    override fun onAttach(context: Context) {
        super.onAttach(context)

    }

    override fun onDetach() {
        super.onDetach()

    }

    override fun onDestroy() {
        super.onDestroy()

    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment MainFragment.
         */
        // TODO: Rename and change types and number of parameters
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MainFragment().apply {
                // Stores the two strings as arguments, which onCreate reads back into param1 and
                // param2.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }


}
