/*
 * Binds a mutable list of orders to rows showing order id, delivery date, customer number and
 * customer name. Customer details are not stored on the order, so each bind clears them and starts
 * an async lookup through DbUtil.dbUtil. The lookup uses the local id when set and the server id
 * otherwise, and the result is written on the UI thread through mActivity. Each row's view carries
 * its order as tag. A tap hands that order to mListener, and the callbacks compare against the
 * same tag to skip rows rebound in the meantime. addOrders replaces the list, appendOrders extends
 * it, and both redraw every row.
 */
package com.meltarel.tailerkeepapp.fragments

import android.app.Activity
import android.content.Context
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
import com.meltarel.tailerkeepapp.util.Constants
import com.meltarel.tailerkeepapp.util.Utility

/**
 * [RecyclerView.Adapter] that can display a [OrderEntity].
 */
class OrdersRecyclerViewAdapter(
    private val mValues: ArrayList<OrderEntity>,
    private val mListener: OrderManagementFragment.OnListFragmentInteractionListener?,
    internal val mActivity: Activity?
) : RecyclerView.Adapter<OrdersRecyclerViewAdapter.ViewHolder>() {
    private lateinit var mContext: Context
    private val TAG = OrdersRecyclerViewAdapter::class.java.simpleName
    private var lastTimeLoadingPosition = 0
    lateinit var orderManagementFragment : OrderManagementFragment
    private val selectedOrderStatus = Constants.ORDER_STATUS_PENDING
    /**
     * Shared by all rows; it reads the order from the tapped view's tag, which onBindViewHolder
     * sets.
     */
    private val mOnClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            val item = view.tag as OrderEntity
            // Notify the active callbacks interface (the activity, if the
            // fragment is attached to one) that an item has been selected.
            mListener?.onListFragmentInteraction(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_order_item, parent, false)

        mContext = parent.context
        return ViewHolder(view)
    }

    /**
     * The customer fields are blanked before the lookup, so a recycled row does not show the
     * previous order's customer while the new one loads.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val order = mValues[position]

        holder.mOrderIdView.text = order.id.toString()
        holder.mDeliveryDateView.text = Utility.convertDateToUserViewStr(order.delivery_date)
        holder.mCustomerNoView.text = ""
        holder.mCustomerNameView.text = ""
        // customer_local_id 0 means the customer is known only by server id, and customer_id!!
        // throws if that is null as well. If DbUtil.dbUtil is null, no lookup runs and the fields
        // stay blank.
        if(order.customer_local_id == 0){
            DbUtil.dbUtil?.getCustomerByCustomerId(order.customer_id!!, object : ResponseListener<CustomerEntity> {
                override fun onSuccess(customer: CustomerEntity?) {
                    try {
                        // The lookup reports through a callback, so the views are updated on the
                        // UI thread; if mActivity is null, the row's customer fields stay blank.
                        mActivity?.runOnUiThread(object : Runnable {
                            override fun run() {
                                // A row rebound to another order meanwhile keeps that order's customer.
                                if (holder.mView.tag !== order) return
                                if (customer != null) {
                                    holder.mCustomerNoView.text = customer.user_defined_customer_no.toString()
                                    holder.mCustomerNameView.text = customer.name.toString()
                                } else {
                                    holder.mCustomerNoView.text = ""
                                    holder.mCustomerNameView.text = ""
                                }
                            }

                        })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(e: ErrorInfo) {
                }


            })


        }else{
            DbUtil.dbUtil?.getCustomerByLocalId(order.customer_local_id, object : ResponseListener<CustomerEntity> {
                override fun onSuccess(customer: CustomerEntity?) {
                    try {
                        mActivity?.runOnUiThread(object : Runnable {
                            override fun run() {
                                if (holder.mView.tag !== order) return
                                if (customer != null) {
                                    holder.mCustomerNoView.text = customer.user_defined_customer_no.toString()
                                    holder.mCustomerNameView.text = customer.name.toString()
                                } else {
                                    holder.mCustomerNoView.text = ""
                                    holder.mCustomerNameView.text = ""
                                }
                            }


                        })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


                override fun onError(e: ErrorInfo) {
                }
            })

        }

        // The callbacks' identity check compares against this tag, so a result applies only while
        // the row still shows this order.
        with(holder.mView) {
            tag = order
            setOnClickListener(mOnClickListener)
        }

    }

    /**
     * Replaces all orders with the given list.
     * @param orders
     */
    fun addOrders(orders: ArrayList<OrderEntity>){
        // Clears before adding, so passing the adapter's own list instance as orders would leave
        // it empty.
        mValues.clear()
        mValues.addAll(orders)
        this.notifyDataSetChanged()
    }

    fun isEmpty(): Boolean
        = mValues.isEmpty()

    /**
     * Appends the given orders to the current list.
     * @param orders
     */
    fun appendOrders(orders: ArrayList<OrderEntity>){
        // notifyDataSetChanged rebinds every visible row, restarting each row's customer lookup.
        mValues.addAll(orders)
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mValues.size


    /**
     * Finds the four text views once per row view, so later binds reuse them.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val mOrderIdView: TextView = mView.findViewById(R.id.tv_order_id)
        val mCustomerNoView: TextView = mView.findViewById(R.id.tv_customer_no)
        val mCustomerNameView: TextView = mView.findViewById(R.id.tv_customer_name)
        val mDeliveryDateView: TextView = mView.findViewById(R.id.tv_delivery_date)

        override fun toString(): String {
            return super.toString() + " '" + mCustomerNoView.text + "'"
        }
    }
}
