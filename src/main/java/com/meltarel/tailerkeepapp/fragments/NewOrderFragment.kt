/*
 * Captures a new order for one customer. The form keeps the bill and remaining payment in step
 * with piece rate, piece count and advance payment as the user types, and validates the required
 * fields. On submit, getOrderEntityObj builds the entity and DbUtil.insertOrder stores it. The
 * insert callback marks the orders table as locally modified, tries a server upload when online,
 * and posts a receipt dialog to the UI thread. The dialog's button type decides the next step,
 * through orderSlipOnSuccessLogic or the same logic in onResume. mOrderEntity and mCustomerEntity
 * carry the saved order between these steps.
 */
package com.meltarel.tailerkeepapp.fragments

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText

import androidx.fragment.app.Fragment

import com.google.android.material.textfield.TextInputEditText
import com.meltarel.tailerkeepapp.Env
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.activities.BaseActivity
import com.meltarel.tailerkeepapp.activities.MainActivity
import com.meltarel.tailerkeepapp.activities.NewOrderActivity
import com.meltarel.tailerkeepapp.db.DbUtil
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.db.Entities.OrderEntity
import com.meltarel.tailerkeepapp.dialogs.OrderReceiptDialog
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.models.Order
import com.meltarel.tailerkeepapp.models.OrderDesign
import com.meltarel.tailerkeepapp.network.Api
import com.meltarel.tailerkeepapp.util.Constants
import com.meltarel.tailerkeepapp.util.Utility

import kotlinx.android.synthetic.main.fragment_new_order.*

import java.util.Calendar

import kotlin.jvm.JvmStatic

/**
 * Argument keys written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [NewOrderFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class NewOrderFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private var listener: OnFragmentInteractionListener? = null

    /**
     * Holds the delivery date. initViews sets it to now and the picker replaces it. validateValues
     * requires the delivery field, which only the picker fills, so at save time this holds the
     * picked date.
     */
    lateinit var mCalendar: Calendar
    /**
     * Last piece rate parsed by presentBill.
     */
    var pieceRate: Int = 0

    /**
     * Set in initViews depending on the host; the receipt logic branches on whether mainActivity
     * is null.
     */
    var mainActivity: MainActivity? = null
    var newOrderActivity: NewOrderActivity? = null

    /**
     * getInt defaults to 0, so a missing key gives 0 rather than null once arguments exist.
     */
    var mCustomerId: Int? = null
    var mCustomerEntity: CustomerEntity? = null
    /**
     * Set only after a successful local insert; onResume uses it with mCustomerEntity to show the
     * receipt again.
     */
    var mOrderEntity: OrderEntity? = null

    val TAG = NewOrderFragment::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // KEY_CUSTOMER must hold a CustomerEntity, because getOrderEntityObj and the receipt
        // dialog dereference it with !!.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
            mCustomerId = it.getInt(Constants.KEY_CUSTOMER_ID, 0)
            mCustomerEntity = it.getParcelable(Constants.KEY_CUSTOMER)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_new_order, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs first because it sets mCalendar and the host references that the
        // listeners and receipt logic use.
        initViews()
        initDataMembers()
        setClickListeners()
        testOperations()
    }

    override fun onResume() {
        super.onResume()

        // When hosted by NewOrderActivity, step3Back is called on every resume.
        newOrderActivity?.step3Back()

        var orderEntity = mOrderEntity
        val customerEntity = mCustomerEntity
        // Both fields are set only after a save, so coming back to this fragment after saving
        // shows the receipt dialog again.
        if(orderEntity != null && customerEntity != null) {
            // Same branching as orderSlipOnSuccessLogic, but the order and customer are read from
            // the fields.
            showOrderReceiptDialog(orderEntity, customerEntity, object : ResponseListener<String>{
                override fun onSuccess(type: String) {
                    if(mainActivity != null) {
                        mainActivity?.mNavController?.navigate(R.id.action_nav_newOrderFragment_to_nav_customersFragment)
                        mainActivity?.hideProgressBar()
                    } else {
                        // Type strings come from the receipt dialog's buttons; any unmatched type
                        // falls through to the welcome-message slip.
                        if(type == "btn_ok") {
                            activity?.finish()
                        }
                        else if(type == "btn_order_pdf_slip") {
                            (activity as BaseActivity).createAndShowOrderPdfSlip(mOrderEntity!!, mCustomerEntity!!)
                        } else if(type == "btn_order_pdf_slip_with_customer_measurement") {
                            (activity as BaseActivity).createAndShowOrderPdfSlipWithCustomerMeasurement(mOrderEntity!!, mCustomerEntity!!)
                        } else{
                            (activity as BaseActivity).createAndShowWelcomeMessageSlipWithOrderInfo(mOrderEntity!!, mCustomerEntity!!)
                        }
                        newOrderActivity?.hideProgressBar()
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                }
            })
        }
    }

    fun testOperations() {
        defaultValues()
    }

    fun defaultValues() {
        if (Env.ENABLE_DEFAULT_VALUES) {

        }
    }

    fun initViews() {
        // The two checks are independent. With a host that is neither, both references stay null,
        // and the receipt logic takes its non-MainActivity branch.
        if(activity is MainActivity) {
            mainActivity = activity as MainActivity

        }
        if(activity is NewOrderActivity) {
            newOrderActivity = activity as NewOrderActivity
        }

            //get current date
        mCalendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, hence the +1. Parts are not zero-padded, so day 5 with
        // month index 2 shows as 5-3-<year>.
        val mMonth = mCalendar.get(Calendar.MONTH) + 1
        val dateStr =
            mCalendar.get(Calendar.DAY_OF_MONTH).toString() + "-" + mMonth + "-" + mCalendar.get(
                Calendar.YEAR
            ).toString()
        et_current_date.setText(dateStr)
    }

    fun setClickListeners() {
        btn_test.setOnClickListener {
            Utility.d(TAG, ">>>>>>> btn_test")

            // Pops back to customersFragment but keeps it on the stack (inclusive is false);
            // without a NewOrderActivity host nothing happens.
            newOrderActivity?.mNavController?.popBackStack(R.id.customersFragment, false)

            Utility.d(TAG, ">>>> now show OrderSlip")
        }

        sp_order_status.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                Utility.d(TAG, ">>>>>>> selected item position: $position")
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // Returning false leaves the key to default handling, so typing still reaches the field.
        et_total_pieces.setOnKeyListener(View.OnKeyListener { view, keyCode, keyEvent ->
            keyEvent?.let {
                if (keyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {

                }

            }
            return@OnKeyListener false
        })

        et_advance_payment.setOnKeyListener(View.OnKeyListener { view, keyCode, keyEvent ->
            keyEvent?.let {
                // Key listeners see both the down and up events, so this can run twice for one
                // Enter press.
                if (keyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {
                    Utility.getInstance()?.hideSoftKeyboard(requireView())
                    et_delivery_date.requestFocus()
                }
            }
            return@OnKeyListener false
        })


        // The field and the calendar icon open the same picker.
        et_delivery_date.setOnClickListener {
            Utility.d(TAG, ">>>>>>et Set Delivery Date")

            showDeliveryDatePicker()
        }

        img_delivery_date_calendar.setOnClickListener {
            Utility.d(TAG, ">>>>>>img Set Delivery Date")

            showDeliveryDatePicker()
        }

        btn_submit.setOnClickListener {
            Utility.d(TAG, ">>>>>>> Submit Order")

            //validate the entered value
            if (validateValues()) {
                // Runs only when piece rate, total pieces and delivery date are all filled.
                performPlaceOrderInLocalDb()
            }
        }

        // All three watchers recompute through presentBill; this one passes the piece count from
        // its own text.
        et_total_pieces.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                Utility.d(TAG, ">>>>>> addTextChangedListener ")

                // Clearing the field skips the recomputation, so the previous bill stays shown.
                // toInt throws on text that is not an integer or exceeds Int.
                if (s?.isNotEmpty()!!) {
                    val totalPieces = s.toString().toInt()
                    presentBill(totalPieces)
                }
            }
        })

        et_advance_payment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                Utility.d(TAG, ">>>>>> et_advance_payment:: addTextChangedListener ")
                // Clearing the advance skips the update, so the remaining payment keeps the value
                // computed with the old advance until another field changes.
                if (s?.isNotEmpty()!! && et_total_pieces.text?.isNotEmpty() == true) {
                    val totalPieces = et_total_pieces.text.toString().toInt()
                    presentBill(totalPieces)
                }
            }
        })

        et_piece_rate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Recomputes only when both rate and piece count are present; otherwise the last
                // bill remains.
                if ((s?.isNotEmpty()!!) && (et_total_pieces.text?.isNotEmpty()!!)) {
                    val totalPieces = et_total_pieces.text.toString().toInt()
                    presentBill(totalPieces)
                }
            }
        })


    }

    /**
     * Opens a DatePickerFragment whose callback stores the picked calendar and writes
     * day-month-year into the delivery field.
     */
    fun showDeliveryDatePicker() {
        val datePicker = DatePickerFragment(object :
            ResponseListener<Calendar> {
            override fun onSuccess(cal: Calendar) {
                val day = cal.get(Calendar.DAY_OF_MONTH)
                val month = cal.get(Calendar.MONTH) + 1
                val year = cal.get(Calendar.YEAR)
                // Replacing mCalendar is what getOrderEntityObj later saves as the delivery date.
                mCalendar = cal
                val fullOrderDate = "$day-$month-$year"
                et_delivery_date.setText(fullOrderDate)
                // Clears the required-field error that validateValues may have set on this field.
                et_delivery_date.setError(null)
            }

            override fun onError(errorInfo: ErrorInfo) {

            }
        })
        // The !! throws when the fragment is not attached to an activity.
        datePicker.show(activity?.supportFragmentManager!!, "datePicker")
    }

    /**
     * Sets total bill = rate × pieces and remaining = total − advance. For example, rate 250,
     * pieces 4 and advance 300 give bill 1000 and remaining 700. Nothing changes while the rate
     * field is empty.
     */
    fun presentBill(totalPieces: Int) {
        if (et_piece_rate.text?.isNotEmpty()!!) {
            pieceRate = et_piece_rate.text.toString().toInt()
            // The total is written first because the next block reads it back from the field. Int
            // multiplication wraps silently on overflow.
            et_total_bill.setText((pieceRate * totalPieces).toString())

            var totalBill: Int = 0
            if (et_total_bill.text?.isNotEmpty()!!) {
                totalBill = et_total_bill.text.toString().toInt()
            }

            // An empty advance counts as 0, so the remaining payment equals the total bill.
            var advancePayment: Int = 0
            if (et_advance_payment.text?.isNotEmpty()!!) {
                advancePayment = et_advance_payment.text.toString().toInt()
            }

            // The result goes negative when the advance exceeds the bill, e.g. bill 1000 and
            // advance 1200 give -200.
            et_remaining_payment.setText((totalBill - advancePayment).toString())
        }
    }

    /**
     * Creates the receipt dialog for the order and customer; listener receives the type string of
     * the button pressed.
     */
    fun showOrderReceiptDialog(order: OrderEntity, customer: CustomerEntity, listener: ResponseListener<String>) {
        val orderReceiptDialog =
            OrderReceiptDialog(
                order,
                customer
            )
        orderReceiptDialog.responseListener = listener
        var dialog = orderReceiptDialog.dialog
        dialog?.setCanceledOnTouchOutside(false)
        orderReceiptDialog.show(this.requireActivity().supportFragmentManager, "Order Receipt")
    }

    /**
     * Builds the entity from the form and inserts it. Every follow-up step runs from the insert's
     * success callback, and a failed insert does nothing further.
     */
    fun performPlaceOrderInLocalDb() {
        var orderEntity = getOrderEntityObj()
        DbUtil.instance(context).insertOrder(orderEntity, object :
            ResponseListener<OrderEntity> {
            override fun onSuccess(t: OrderEntity) {
                //update details in localDb that data is added in local Db
                DbUtil.instance(context).updateLocalDbStatusInfo(
                    Constants.TABLE_NO_OF_ORDERS_TABLE,
                    Constants.DATA_STATUS_LOCAL_MODIFIED
                )

                // Uploads the same instance that was inserted. The upload callback writes the
                // server id and synced status into it, then updates the local row.
                performPlaceOrderToServer(t)

                //show order receipt dialog on UiThread
                activity
                    ?.runOnUiThread(object : Runnable {
                        override fun run() {

                            // Stored so that onResume can show the receipt again.
                            mOrderEntity = orderEntity
                            // The !! throws if no customer came in the arguments.
                            showOrderReceiptDialog(orderEntity, mCustomerEntity!!, object : ResponseListener<String>{
                                override fun onSuccess(type: String) {
                                    orderSlipOnSuccessLogic(orderEntity, type)
                                }

                                override fun onError(errorInfo: ErrorInfo) {

                                }
                            })

                        }

                    })
            }

            override fun onError(errorInfo: ErrorInfo) {

            }
        })

    }

    /**
     * Inside MainActivity, every button navigates back to the customers list and type is ignored.
     * In another host, btn_ok finishes the activity and the two pdf types build their slips. Any
     * other type builds the welcome-message slip.
     */
    fun orderSlipOnSuccessLogic(orderEntity: OrderEntity, type: String) {
        if(mainActivity != null) {
            mainActivity?.mNavController?.navigate(R.id.action_nav_newOrderFragment_to_nav_customersFragment)
            mainActivity?.hideProgressBar()
        } else {
            if(type == "btn_ok") {
                activity?.finish()
            }
            else if(type == "btn_order_pdf_slip") {
                (activity as BaseActivity).createAndShowOrderPdfSlip(orderEntity, mCustomerEntity!!)
            } else if(type == "btn_order_pdf_slip_with_customer_measurement") {
                (activity as BaseActivity).createAndShowOrderPdfSlipWithCustomerMeasurement(orderEntity, mCustomerEntity!!)
            } else{
                (activity as BaseActivity).createAndShowWelcomeMessageSlipWithOrderInfo(orderEntity, mCustomerEntity!!)
            }

            newOrderActivity?.hideProgressBar()
        }
    }

    /**
     * When Utility reports no internet, it returns at once and the order keeps the status it was
     * inserted with.
     */
    fun performPlaceOrderToServer(orderEntity: OrderEntity) {
        Utility.d(TAG, ">>>>>>>>> performPlaceOrderToServer")
        // The !! throws if Utility.getInstance() returns null.
        val isInternetAvailable = Utility.getInstance()?.checkInternet()!!
        if (!isInternetAvailable) {
            Utility.d(TAG, ">>>>>>> Internet is not available")
            return
        }

        Api.instance.addOrder(orderEntity, object : ResponseListener<OrderEntity> {
            override fun onSuccess(orderInfo: OrderEntity) {
                Utility.d(TAG, ">>>>>>>>> performPlaceOrderToServer -> onSuccess")
                // Copies the server-assigned order_id and marks the entity synced before the local
                // row is updated.
                orderEntity.order_id = orderInfo.order_id
                orderEntity.serverUploadStatus = Constants.DATA_STATUS_SYNCED

                //update the order which is uploaded to server
                DbUtil.instance(context).updateOrder(
                    orderEntity,
                    object : ResponseListener<OrderEntity> {
                        override fun onSuccess(t: OrderEntity) {
                            Utility.d(TAG, ">>>>>>> localOrderRecordUpdated Successfully")

                        }

                        override fun onError(errorInfo: ErrorInfo) {
                        }
                    })
            }

            override fun onError(errorInfo: ErrorInfo) {
                Utility.d(TAG, ">>>>>>>>> performPlaceOrderToServer -> onError")

                // An invalid token logs the user out; the navigation to sign-in happens only under
                // MainActivity.
                if (errorInfo.errorCode == ErrorInfo.ERROR_TYPE_INVALID_TOKEN) {
                    //logout from current session
                    Utility.getInstance()?.logOut()
                    mainActivity?.navigateToSignInFragment()
                }

            }
        })
    }

    /**
     * Builds an Order model from the form. Every numeric field, including advance and remaining
     * payment, must hold a number, or toInt/toLong throws.
     */
    fun getOrderObj(): Order {
        val orderObj = Order()
        orderObj.customer_id = mCustomerId
        orderObj.piece_rate = et_piece_rate.text.toString().toInt()
        orderObj.total_pieces = et_total_pieces.text.toString().toInt()
        orderObj.total_bill = et_total_bill.text.toString().toLong()
        orderObj.advance_payment = et_advance_payment.text.toString().toInt()
        orderObj.remaining_payment = et_remaining_payment.text.toString().toInt()
        orderObj.current_date = et_current_date.text.toString()
        orderObj.delivery_date = et_delivery_date.text.toString()
        orderObj.status = sp_order_status.selectedItemPosition

        if (et_note.text?.isNotEmpty()!!)
            orderObj.note = et_note.text.toString()

        val orderDesign = OrderDesign()
        // Book and design numbers come from the customer entity passed in the arguments.
        orderDesign.book_number = mCustomerEntity?.m29_book_number
        orderDesign.design_number = mCustomerEntity?.m30_design_number
        orderObj.orderDesign = orderDesign

        return orderObj
    }

    /**
     * Builds the entity that performPlaceOrderInLocalDb saves. Unlike getOrderObj, an empty
     * advance payment is allowed and left at the entity's default.
     */
    fun getOrderEntityObj(): OrderEntity {
        val orderObj = OrderEntity()
        orderObj.customer_id = mCustomerEntity?.customer_id
        // The !! throws when the arguments carried no customer.
        orderObj.customer_local_id = mCustomerEntity?.localId!!

        orderObj.piece_rate = et_piece_rate.text.toString().toInt()
        orderObj.total_pieces = et_total_pieces.text.toString().toInt()
        // total_bill and remaining_payment come from fields that presentBill fills as soon as rate
        // and pieces are both present, which validateValues guarantees.
        orderObj.total_bill = et_total_bill.text.toString().toInt()

        if (et_advance_payment.text?.isNotEmpty()!!)
            orderObj.advance_payment = et_advance_payment.text.toString().toInt()

        orderObj.remaining_payment = et_remaining_payment.text.toString().toInt()

        // Saves the Date held in mCalendar, not the text of the delivery field.
        orderObj.delivery_date = mCalendar.time

        // Status is the spinner position, so the spinner's entry order must match the order-status
        // constants.
        orderObj.status = sp_order_status.selectedItemPosition

        if (et_note.text?.isNotEmpty()!!)
            orderObj.note = et_note.text.toString()

        return orderObj
    }

    /**
     * Checks piece rate, total pieces and delivery date in that order and marks only the first
     * empty field. It sets the error, focuses the field and selects its text. With rate and pieces
     * both empty, only the rate field shows the error.
     */
    fun validateValues(): Boolean {
        var valid = true
        var invalidEditText: EditText? = null
        val msgRequired = getString(R.string.msg_required)

        if (et_piece_rate.text?.isEmpty()!!) {
            valid = false
            invalidEditText = et_piece_rate
        } else if (et_total_pieces.text?.isEmpty()!!) {
            valid = false
            invalidEditText = et_total_pieces
        } else if (et_delivery_date.text?.isEmpty()!!) {
            valid = false
            invalidEditText = et_delivery_date
        }

        //set error for invalid field
        if ((!valid) && (invalidEditText != null)) {
            invalidEditText.error = msgRequired
            invalidEditText.requestFocus()
            invalidEditText.selectAll()
        }
        return valid
    }

    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroy() {
        super.onDestroy()
        (activity as BaseActivity).showInterstitialAd()
    }

    fun initDataMembers() {

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment NewOrderFragment.
         */
        @JvmStatic fun newInstance(param1: String, param2: String) =
            NewOrderFragment().apply {
                // Stores both strings under ARG_PARAM1 and ARG_PARAM2; this factory adds no
                // customer to the arguments.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }
}
