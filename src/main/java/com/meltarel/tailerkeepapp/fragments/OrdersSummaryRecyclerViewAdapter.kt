/*
 * Shows a list of order entities as rows with order id, delivery date, total bill and customer
 * number and name, and asks for the next page of orders when the last row is bound.
 * onBindViewHolder fills each row, calls the fragment's performGetOrdersSummary with
 * Order.next_page_url on reaching the final position, and looks up the row's customer through
 * DbUtil by remote or local id. Lookup results are written on the UI thread, and only if the row
 * still holds the same order. ordersSummaryFragment must be assigned before the last row is bound
 * while a next-page URL exists, or the lateinit access throws.
 */
package com.meltarel.tailerkeepapp.fragments

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.db.DbUtil
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.db.Entities.OrderEntity
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.models.ErrorInfo
import com.meltarel.tailerkeepapp.models.Order
import com.meltarel.tailerkeepapp.util.Utility

/**
 * [RecyclerView.Adapter] that can display contents and makes a call to the
 * specified [OrdersSummaryFragment.OnListFragmentInteractionListener].
 *
 */
class OrdersSummaryRecyclerViewAdapter(
    private val mValues: ArrayList<OrderEntity>,
    private val mListener: OrdersSummaryFragment.OnListFragmentInteractionListener?,
    internal val mActivity: Activity?
) : RecyclerView.Adapter<OrdersSummaryRecyclerViewAdapter.ViewHolder>() {

    lateinit var ordersSummaryFragment: OrdersSummaryFragment
    private val TAG = OrdersSummaryRecyclerViewAdapter::class.java.simpleName

    /**
     * One listener serves every row; it reads the order from the view tag, so a click reports
     * whichever order the row was last bound to.
     */
    private val mOnClickListener: View.OnClickListener

    init {
        mOnClickListener = View.OnClickListener { v ->
            val item = v.tag as OrderEntity
            // Notify the listener that an item has been selected.
            mListener?.onListFragmentInteraction(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_order_summary_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val size = mValues.size
        // This runs on every bind of the last position, including rebinds when scrolling back. For
        // example, with 20 items, binding position 19 triggers the request.
        if (position == size - 1) {
            val nextPageUrl = Order.next_page_url
            Utility.d(TAG, ">>>>>> onBindViewHolder -> nextPageUrl= $nextPageUrl")
            // A null or empty URL means there is no further page, so nothing is requested.
            if (nextPageUrl != null && nextPageUrl.isNotEmpty()) {
                // load the next page when the last item is shown
                Utility.d(TAG, ">>>>>>> loading ..... ")
                ordersSummaryFragment.performGetOrdersSummary(nextPageUrl)

            }
        }

        val order = mValues.get(position)
        val customer =
            Order.customersHashMap[order.customer_id]
        holder.mIdView.setText(order.id.toString())

        holder.mDeliveryDateView.setText(Utility.convertDateToUserViewStr(order.delivery_date))
        holder.mTotalBillView.setText(order.total_bill.toString())
        // Blanking the customer fields first stops a recycled row from showing the previous
        // order's customer while the lookup is pending.
        holder.mCustomerNoView.setText("")
        holder.mCustomerNameView.setText("")

        // A customer_local_id of 0 sends the lookup to the remote customer_id, which must then be
        // non-null or the !! throws. Any other value looks the customer up by local id.
        if(order.customer_local_id == 0) {
            DbUtil.dbUtil?.getCustomerByCustomerId(
                order.customer_id!!,
                object : ResponseListener<CustomerEntity> {
                    override fun onSuccess(customer: CustomerEntity?) {
                        try {
                            // The lookup reports back through a callback, so view updates are
                            // posted to the UI thread; with no activity, the row's customer fields
                            // stay blank.
                            mActivity?.runOnUiThread {
                                // A row rebound to another order meanwhile keeps that order's customer.
                                if (holder.mView.tag !== order) return@runOnUiThread
                                if (customer != null) {
                                    holder.mCustomerNoView.setText(customer.user_defined_customer_no.toString())
                                    holder.mCustomerNameView.setText(customer.name.toString())
                                } else {
                                    holder.mCustomerNoView.setText("")
                                    holder.mCustomerNameView.setText("")
                                }
                            }
                        } catch (ex: Exception) {
                            // Any failure while posting is only printed, so the row keeps its
                            // blank customer fields.
                            ex.printStackTrace()
                        }
                    }

                    // Errors are ignored, so the customer fields stay as blanked above.
                    override fun onError(e: ErrorInfo) {}

                })
        }
        else{
            // This branch mirrors the remote-id branch, including the stale-row check before
            // writing.
            DbUtil.dbUtil?.getCustomerByLocalId(
                order.customer_local_id,
                object : ResponseListener<CustomerEntity> {
                    override fun onSuccess(customer: CustomerEntity?) {
                        try {
                            mActivity?.runOnUiThread {
                                if (holder.mView.tag !== order) return@runOnUiThread
                                if (customer != null) {
                                    holder.mCustomerNoView.setText(customer.user_defined_customer_no.toString())
                                    holder.mCustomerNameView.setText(customer.name.toString())
                                } else {
                                    holder.mCustomerNoView.setText("")
                                    holder.mCustomerNameView.setText("")
                                }
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }

                    override fun onError(e: ErrorInfo) {}

                })
        }



        // The tag set here is what the click listener and the lookup callbacks' stale-row check
        // compare against.
        with(holder.mView) {
            tag = order
            setOnClickListener(mOnClickListener)
        }
    }

    override fun getItemCount(): Int = mValues.size

    /**
     * The list is replaced, not appended to, and notifyDataSetChanged redraws every row. For
     * example, passing 5 orders leaves exactly those 5, whatever was shown before.
     */
    fun addOrders(orders: ArrayList<OrderEntity>) {
        mValues.clear()
        mValues.addAll(orders)
        notifyDataSetChanged()
    }

    fun isEmpty(): Boolean {
        return mValues.isEmpty()
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val mIdView: TextView = mView.findViewById(R.id.tv_order_id)
        val mCustomerNoView: TextView = mView.findViewById(R.id.tv_customer_no)
        val mCustomerNameView: TextView = mView.findViewById(R.id.tv_customer_name)
        val mDeliveryDateView: TextView = mView.findViewById(R.id.tv_delivery_date)
        val mTotalBillView: TextView = mView.findViewById(R.id.tv_total_bill)

        override fun toString(): String {
            return super.toString() + " '" + mCustomerNameView.text + "'"
        }
    }

    /**
     * This gives the same value as getItemCount, the number of orders currently held.
     */
    fun getTotalOrdersCount(): Int {
        return mValues.size
    }

    /**
     * This adds every held order's total_bill into a Long and gives 0 for an empty list. For
     * example, bills of 150 and 250 give 400. A null total_bill makes the !! throw
     * NullPointerException.
     */
    fun getTotalBill() : Long
    {
        var total_bill = 0L
        for(order in mValues) {
            total_bill+= order.total_bill!!
        }

        return total_bill;
    }
}
