/*
 * Converts nullable Date values to and from timestamp strings, passing null through unchanged and
 * leaving formatting and parsing to Utility.
 */
package com.meltarel.tailerkeepapp.db.TypeConverters

import com.meltarel.tailerkeepapp.util.Utility

import java.util.Date

class DateConverter {

    fun toDate(timestamp: String?): Date? {
        return if (timestamp == null) null else Utility.convertTimeStamStrToDateObj(timestamp)
    }

    fun toTimestamp(date: Date?): String? {
        return if (date == null) null else Utility.convertDateToTimeStampStr(date)
    }
}
