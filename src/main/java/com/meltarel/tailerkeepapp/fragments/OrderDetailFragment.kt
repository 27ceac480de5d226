package com.meltarel.tailerkeepapp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.db.Entities.GarmentOrderItemEntity
import com.meltarel.tailerkeepapp.db.Entities.MeasurementEntity
import com.meltarel.tailerkeepapp.db.Entities.OrderEntity
import com.meltarel.tailerkeepapp.util.Constants

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Builds the garment items, measurements and status spinner for one order passed in its arguments.
 */
class OrderDetailFragment : Fragment(), View.OnClickListener {
    private lateinit var order : OrderEntity
    /**
     * Stays -1 only when there are no arguments; getInt returns 0 if the key is absent from a
     * present Bundle.
     */
    private var position = -1
    private lateinit var customer : CustomerEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Arguments must hold a Serializable OrderEntity, or this cast throws; with no
            // arguments, order stays uninitialized and initViews throws
            // UninitializedPropertyAccessException.
            order = it.getSerializable(ARG_PARAM1) as OrderEntity
            position = it.getInt(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_order_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initDataMembers()
        initViews()
    }

    private fun initDataMembers(){
    }

    private fun initViews(){
        val items = ArrayList<GarmentOrderItemEntity>()

        // Only the ids and quantity come from the order; the dates, status 3 and serial are
        // literals.
        val topGarmentOrderItem = GarmentOrderItemEntity(id = 1, serial = 1, title = "Top",
            orderId = order.id, serverOrderId = order.server_order_id, localOrderId = order.local_id,
            quantity = order.quantity, pickupDate = "05/12/21", expectedCompletionDate = "06/12/21", orderItemStatus = 3, hasTopStitching = true)

        val topMeasurements = ArrayList<MeasurementEntity>()
        // Every measurement here has id = 1 and the value 60.0.
        topMeasurements.add(MeasurementEntity(id = 1, customerId = order.customer_id, measurementTitle = "Length", measurementValue = 60.0))
        topMeasurements.add(MeasurementEntity(id = 1, customerId = order.customer_id, measurementTitle = "Bicep", measurementValue = 60.0))
        topMeasurements.add(MeasurementEntity(id = 1, customerId = order.customer_id, measurementTitle = "Arm hole distance", measurementValue = 60.0))
        topMeasurements.add(MeasurementEntity(id = 1, customerId = order.customer_id, measurementTitle = "Chest", measurementValue = 60.0))
        topMeasurements.add(MeasurementEntity(id = 1, customerId = order.customer_id, measurementTitle = "Front neck depth", measurementValue = 60.0))
        topMeasurements.add(MeasurementEntity(id = 1, customerId = order.customer_id, measurementTitle = "Back neck depth", measurementValue = 60.0))
        topMeasurements.add(MeasurementEntity(id = 1, customerId = order.customer_id, measurementTitle = "Back neck width", measurementValue = 60.0))
        topMeasurements.add(MeasurementEntity(id = 1, customerId = order.customer_id, measurementTitle = "Sleeve", measurementValue = 60.0))
        topMeasurements.add(MeasurementEntity(id = 1, customerId = order.customer_id, measurementTitle = "Umbrella", measurementValue = 60.0))


        val sarwalGarmentOrderItem = GarmentOrderItemEntity(serial = 2, title = "Sarwal",
            orderId = order.id, serverOrderId = order.server_order_id, localOrderId = order.local_id,
            hasTopStitching = false, pickupDate = order.pickup_date, expectedCompletionDate = order.expected_mobile_completion_datetime,
            orderType = "a", content = null)

        val sarwalMeasurements = ArrayList<MeasurementEntity>()
        // Every sarwal measurement has id = 1 and the value 0.0.
        sarwalMeasurements.add(MeasurementEntity(id = 1, customerId = order.customer_id, measurementTitle = "Length", measurementValue = 00.0))
        sarwalMeasurements.add(MeasurementEntity(id = 1, customerId = order.customer_id, measurementTitle = "Waist", measurementValue = 00.0))
        sarwalMeasurements.add(MeasurementEntity(id = 1, customerId = order.customer_id, measurementTitle = "Thigh", measurementValue = 00.0))
        sarwalMeasurements.add(MeasurementEntity(id = 1, customerId = order.customer_id, measurementTitle = "Calf", measurementValue = 00.0))
        sarwalMeasurements.add(MeasurementEntity(id = 1, customerId = order.customer_id, measurementTitle = "Pocket length", measurementValue = 00.0))
        sarwalMeasurements.add(MeasurementEntity(id = 1, customerId = order.customer_id, measurementTitle = "Pocket width", measurementValue = 00.0))


        // Each row comes from R.array.spinner_items_garment_order_status; position 0 is the hint
        // entry.
        val adapter = object : ArrayAdapter<String?>(requireActivity(), R.layout.spinner_with_title_for_multi_orders, resources.getStringArray(R.array.spinner_items_garment_order_status)) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // A zero-height GONE view keeps the hint from showing in the collapsed spinner.
                return if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    val tv = TextView(context)
                    tv.height = 0
                    tv.visibility = View.GONE
                    tv
                } else {
                    // Rows run in descending status order: position p matches status
                    // GARMENT_ORDER_STATUS_SELECT - p, so position 1 is one below that constant
                    // and position 2 two below.
                    if(order.tailor_mobile_updated_status == (Constants.GARMENT_ORDER_STATUS_SELECT - position)) {
                        // The cast requires the root of spinner_with_title_for_multi_orders to be
                        // a TextView.
                        val view: TextView = super.getView(position, convertView, parent) as TextView
                        view.setBackgroundResource(R.drawable.bg_spinner_item_selected)
                        view
                    }
                    else {
                        val view: TextView = super.getView(position, convertView, parent) as TextView
                        view.setBackgroundResource(R.drawable.bg_spinner_item_normal)
                        view
                    }
                }
            }

            // Background and text colour are set in both branches because convertView may be
            // recycled and would otherwise keep the previous row's styling.
            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val mView: View = super.getDropDownView(position, convertView, parent) as TextView
                val mTextView = mView as TextView

                if(order.tailor_mobile_updated_status == (Constants.GARMENT_ORDER_STATUS_SELECT - position)) {
                    mTextView.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_spinner_item_selected)
                    mTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
                    mView.isEnabled = true
                    mTextView.setOnClickListener {
                    }
                } else {
                    mTextView.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_spinner_item_normal)
                    mTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.hint_color))
                    mView.isEnabled = true
                    mTextView.setOnClickListener {
                    }
                }
                return mView
            }
        }

        items.add(topGarmentOrderItem)
        items.add(sarwalGarmentOrderItem)

    }

    override fun onClick(view: View?) {
    }
}
