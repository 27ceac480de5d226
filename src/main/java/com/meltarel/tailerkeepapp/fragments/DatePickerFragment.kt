/*
 * Shows the system date picker, starting on today's date, and passes the chosen date to the
 * optional response listener as a Calendar.
 */
package com.meltarel.tailerkeepapp.fragments

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import com.meltarel.tailerkeepapp.listeners.ResponseListener
import com.meltarel.tailerkeepapp.util.Utility
import java.util.Calendar

/** A picker the system recreates (e.g. on rotation) has no listener, so its date goes nowhere. */
class DatePickerFragment(var response: ResponseListener<Calendar>? = null)
    : DialogFragment(), DatePickerDialog.OnDateSetListener {
    private val TAG = DatePickerFragment::class.java.simpleName

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance()
        return DatePickerDialog(
            context!!,
            this,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)

        )
    }

    /**
     * The month is zero-based, as Calendar.MONTH expects, so it is set unchanged; the time of day
     * stays at the moment of picking.
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        Utility.d(TAG,">>>>>>> day-month-year: $day-$month-$year")
        val calendar = Calendar.getInstance()

        calendar.set(Calendar.DAY_OF_MONTH, day)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.YEAR, year)

        response?.onSuccess(calendar)
    }

}
