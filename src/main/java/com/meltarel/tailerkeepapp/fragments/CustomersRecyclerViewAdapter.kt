/*
 * Lists customers in a RecyclerView and asks for the next page when the last row is bound. Binding
 * that row calls customersFragment.performGetCustomersList with Customer.next_page_url. The new
 * rows then come back through addValues, which replaces the list, or appendValues, which adds to
 * it. Each row view carries its CustomerEntity as its tag, and one shared click listener reads
 * that tag to hand the entity to the optional listener.
 */
package com.meltarel.tailerkeepapp.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.db.Entities.CustomerEntity
import com.meltarel.tailerkeepapp.models.Customer
import com.meltarel.tailerkeepapp.util.Utility

class CustomersRecyclerViewAdapter(
    private val mValues: ArrayList<CustomerEntity> ,
    private val mListener: CustomersFragment.OnListFragmentInteractionListener?
) : RecyclerView.Adapter<CustomersRecyclerViewAdapter.ViewHolder>() {
    /**
     * Must be assigned before the last row is first bound, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var customersFragment: CustomersFragment
    private val TAG = CustomersRecyclerViewAdapter::class.java.simpleName


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_customer, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // A position can be at most size - 1, so only the last row triggers paging; with 20
        // customers, that is binding position 19.
        if (position >= mValues.size - 1) {
            val next_page_url = Customer.next_page_url
            Utility.d(TAG,">>>>>> load Customers next Page :: $next_page_url")
            // A null URL means there is no further page, so nothing is requested.
            if (next_page_url != null) {
                Utility.d(TAG,">>>>>> loading Customers .....")
                customersFragment.performGetCustomersList(next_page_url)
            }
        }
        val item = mValues[position]
        holder.mNoView.text = item.user_defined_customer_no.toString()
        holder.mNameView.text = item.name
        holder.mCityOrVillageView.text = item.city_or_village

        with(holder.mView) {
            // The tag is how mOnClickListener finds which customer was tapped.
            tag = item
            setOnClickListener(mOnClickListener)
        }
    }

    override fun getItemCount(): Int = mValues.size

    fun addValues(customers: ArrayList<CustomerEntity>){
        mValues.clear()
        mValues.addAll(customers)
        // Rebinds every visible row, since no finer change notice is sent.
        notifyDataSetChanged()
    }

    fun isEmpty(): Boolean {
        return mValues.isEmpty()
    }

    fun appendValues(customers: ArrayList<CustomerEntity>) {
        mValues.addAll(customers)
        notifyDataSetChanged()
    }

    /**
     * With no listener set, a tap does nothing.
     */
    private val mOnClickListener: View.OnClickListener = View.OnClickListener { v ->
        val item = v.tag as CustomerEntity
        mListener?.onListFragmentInteraction(item)
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val mNoView: TextView = mView.findViewById(R.id.tv_no)
        val mNameView: TextView = mView.findViewById(R.id.tv_name)
        val mCityOrVillageView: TextView = mView.findViewById(R.id.tv_city_or_village)

        override fun toString(): String {
            return super.toString() + " '" + mNameView.text + "'"
        }
    }
}
