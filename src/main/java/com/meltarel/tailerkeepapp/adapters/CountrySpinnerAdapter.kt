/*
 * Feeds a list of Country values to a spinner, showing each one as its dial code in parentheses
 * followed by its name. getView and getDropDownView build the same row: each reuses the recycled
 * view or inflates spinner_item, then sets its text, so the closed spinner and its open list look
 * alike.
 */
package com.meltarel.tailerkeepapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.meltarel.tailerkeepapp.R
import com.meltarel.tailerkeepapp.models.Country

class CountrySpinnerAdapter(
    context: Context,
    resource: Int,
    objects: List<Country>
) :
    ArrayAdapter<Country>(context, resource, objects) {
    var mContext: Context
    var mCountryCodes: List<Country>

    init {
        mContext = context
        mCountryCodes = objects
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val country: Country = mCountryCodes.get(position)
        var convertView: View? = convertView
        // The cast below needs spinner_item's root to be a TextView. For example, a dialCode of
        // +92 and a name of Pakistan show as (+92) Pakistan.
        if (convertView == null) {
            convertView =
                LayoutInflater.from(mContext)
                    .inflate(R.layout.spinner_item, parent, false)
        }
        (convertView as TextView).text = "(" + country.dialCode + ") " + country.name
        return convertView
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val country: Country = mCountryCodes.get(position)
        var convertView: View? = convertView
        if (convertView == null) {
            convertView =
                LayoutInflater.from(mContext)
                    .inflate(R.layout.spinner_item, parent, false)
        }
        (convertView as TextView).text = "(" + country.dialCode + ") " + country.name
        return convertView
    }
}
