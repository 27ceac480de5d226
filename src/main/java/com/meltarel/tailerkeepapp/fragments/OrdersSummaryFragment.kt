package com.meltarel.tailerkeepapp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.meltarel.tailerkeepapp.R

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class OrdersSummaryFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Initialisation runs on the freshly inflated view before it is returned; getView() is still
     * null here, so initViews must use the view it is given.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        val orderSummaryFragmentView : View = inflater.inflate(R.layout.fragment_orders_summary, container, false)

        initDataMembers()
        initViews(orderSummaryFragmentView)

        return orderSummaryFragmentView
    }

    private fun initDataMembers() {}
    private fun initViews(orderSummaryFragmentView : View) {
    }
}
