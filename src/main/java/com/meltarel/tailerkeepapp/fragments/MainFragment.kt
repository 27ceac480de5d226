package com.meltarel.tailerkeepapp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.databinding.FragmentMainBinding
import com.meltarel.tailerkeepapp.util.Configuration
import com.meltarel.tailerkeepapp.util.Utility
import com.meltarel.tailerkeepapp.viewmodels.MainViewModel
import java.text.SimpleDateFormat
import java.util.Date

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
/**
 * Private to this file, so these do not conflict with the identically named constants in other
 * fragment files.
 */
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [MainFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class MainFragment : BaseFragment() {
    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Set in onCreateView. onActivityCreated runs after it, so the listeners there can use it
     * safely.
     */
    private lateinit var mBinding: FragmentMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment

        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_main,
            container,
            false
        )


        return mBinding.root
    }


    /**
     * All click listeners are wired here, after the binding and its views exist.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to this fragment, so the same instance is returned after a
        // configuration change.
        mBinding.viewModel = ViewModelProviders.of(this)?.get(MainViewModel::class.java)
        mBinding.containerLyt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Utility.d(TAG, "clicked")
            }

        })

        mBinding.appbarLyt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Utility.d(TAG, "clicked  app bar lyt")
            }

        })

        mBinding.tailerkeepList.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                Utility.d(TAG, "onClick: ")
                findNavController().navigate(R.id.action_mainFragment_to_tailerkeepFragment)
            }
        })
        mBinding.btnMeasurement.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Utility.d(TAG, "btnAddPerson")
                var bundle = Bundle()
                // Day and month are zero-padded and the year has four digits. The formatter uses
                // the device's default locale and time zone. Whoever reads ORDER_DATE must parse
                // with this same pattern.
                val dateFormatter = SimpleDateFormat("dd/MM/yyyy")
                // Passes today's date as the starting order date for the add-order screen.
                bundle.putString(Configuration.ORDER_DATE, dateFormatter.format(Date()))
                findNavController().navigate(
                    R.id.action_mainFragment_to_addTailerOrderFragment,
                    bundle
                )
            }

        })

        mBinding.customContent.calender.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                Utility.d(TAG, "onClick: ")
                findNavController().navigate(R.id.action_mainFragment_to_orderFragment)

            }

        })

        mBinding.btnAddCustomer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Utility.d(TAG, "btnAddCustomer")
                findNavController().navigate(R.id.action_mainFragment_to_addEditPeopleFragment)
            }

        })

        mBinding.fingerPrint.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showPrintDialog()
            }

        })

        mBinding.instantCustomerMeasurements.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                findNavController().navigate(R.id.action_mainFragment_to_instantMeasurementFragment)
            }
        })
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
                // Stored in arguments so the values survive recreation of the fragment.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
