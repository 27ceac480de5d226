package com.meltarel.tailerkeepapp.fragments

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.activities.MainActivity
import com.meltarel.tailerkeepapp.models.Tailor
import com.meltarel.tailerkeepapp.util.Utility
import kotlinx.android.synthetic.main.fragment_profile.*

/**
 * Keys shared by newInstance and onCreate. Private to this file, so they do not clash with the
 * same keys in the other fragment files.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Use the [ProfileFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ProfileFragment : BaseFragment() {

    private lateinit var mainActivity : MainActivity
    private var mTailor: Tailor? = null

    private var param1: String? = null
    private var param2: String? = null
    private val TAG = ProfileFragment::class.java.simpleName
    private var listener: OnFragmentInteractionListener? = null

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
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        initDataMembers()
        setClickListeners()

        // Read after the views are wired; when no tailor is stored, presentValues leaves every
        // field as the layout defines it.
        mTailor = Utility.getInstance()?.tailor
        presentValues(mTailor)
    }

    override fun onPause() {
        super.onPause()
        mainActivity.hideSnackBar()
    }

    fun initViews(){
        // Throws ClassCastException if the host is not a MainActivity. This lateinit must be set
        // here before onPause or the update flow touches mainActivity.
        mainActivity = activity as MainActivity
    }
    fun initDataMembers(){

    }
    fun setClickListeners(){
        btn_update.setOnClickListener { performUpdateTailorProfile(it) }
    }

    fun presentValues(tailor: Tailor?){
        try {
            // A null tailor fills no fields.
            if (tailor!=null){
                et_name.setText(tailor.name)
                et_phone_no.setText(tailor.phone_no)
                et_shop_name.setText(tailor.shop_name)
                et_city_or_village.setText(tailor.city_or_village)
                et_address.setText(tailor.address)
            }
        }catch (e:Exception){
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
    // Name, phone and city are required and checked in that order. Only the first blank one gets
    // the error and focus. Shop name and address are optional. Any exception counts as invalid.
    fun validateInputs(): Boolean {
        var flag = true
        // Read only when flag is false, and every branch that clears flag assigns it first.
        lateinit var input : EditText
        try {
            if (et_name.text!!.isBlank()){
                input = et_name
                flag = false
            }else if (et_phone_no.text!!.isBlank()){
                input = et_phone_no
                flag = false
            }else if (et_city_or_village.text!!.isBlank()){
                input = et_city_or_village
                flag = false
            }

            if (!flag){
                input.apply {
                    error = getString(R.string.msg_required)
                    requestFocus()
                }
            }
        }catch (e:Exception){
            flag = false
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return flag
    }

    fun performUpdateTailorProfile(view: View){
        if (!validateInputs()) return

        var tailor = getTailorObj()

        // The local copy is saved before the remote write and is kept even if that write fails.
        Utility.getInstance()?.saveTailor(tailor)

        Utility.hideSoftKeyboard(requireContext(), view)

        mainActivity.showProgressBar()
        Utility.d(TAG,">>>>>>> fireStoreMilkManCollectionRef.add ")
        // The phone number is the document id, so set() replaces any document with the same
        // number. It is non-empty here because validateInputs required a non-empty phone field.
        Utility.getFireStoreMilkManCollectionRef().
        document(tailor.phone_no)
            .set(tailor)
            .addOnSuccessListener {
                Utility.d(TAG,">>>>>>> fireStoreMilkManCollectionRef.add -> success: ${tailor.phone_no}")
                mainActivity.hideProgressBar()
            }
            .addOnFailureListener {
                Utility.d(TAG,">>>>>>> fireStoreMilkManCollectionRef.add -> failure : ${it.message}")
                it.printStackTrace()
                mainActivity.hideProgressBar()
            }

        // Runs as soon as the write is queued, without waiting for either listener.
        Utility.showToastLong(requireContext(), getString(R.string.msg_successfully_updated))
        baseActivity?.mNavController?.popBackStack()
    }

    fun getTailorObj(): Tailor{
        // Empty fields keep the Tailor() defaults. Whitespace-only input passes the length check
        // and is stored as an empty string after trim.
        var tailor = Tailor()

        tailor.name = et_name.text.toString().trim()
        if (et_phone_no.text!!.length > 0) {
            tailor.phone_no = et_phone_no.text.toString().trim()
        }
        if (et_shop_name.text!!.length > 0) {
            tailor.shop_name = et_shop_name.text!!.toString().trim()
        }
        if (et_city_or_village.text!!.length > 0) {
            tailor.city_or_village = et_city_or_village.text!!.toString().trim()
        }
        if (et_address.text!!.isNotEmpty()) {
            tailor.address = et_address.text!!.toString().trim()
        }
        return tailor
    }

    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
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
         * @return A new instance of fragment ProfileFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ProfileFragment().apply {
                // The arguments bundle is restored when the fragment is recreated, and onCreate
                // reads it back by these keys.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
