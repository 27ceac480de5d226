package com.meltarel.tailerkeepapp.util

import com.meltarel.tailerkeepapp.models.Country

/**
 * App-wide keys and codes. Bundle keys, preference keys and folder names are plain strings;
 * the numeric codes match the positions and values the rest of the app stores and compares.
 */
class Constants {

    companion object {
        // Bundle keys
        const val KEY_PDF_FILE = "key_pdf_file"
        const val KEY_SMS_SLIP = "key_sms_slip"
        const val KEY_PHONE_NO = "key_phone_no"
        const val KEY_CUSTOMER = "key_customer"
        const val KEY_CUSTOMER_ID = "key_customer_id"
        const val KEY_EDIT_MODE = "key_edit_mode"
        const val KEY_OPERATION_MODE = "key_operation_mode"
        const val KEY_ORDER_DESIGN = "key_order_design"
        const val KEY_ORDER = "key_order"
        const val KEY_UPDATE_MODE = "key_update_mode"
        const val KEY_PASSWORD = "key_password"
        const val KEY_REENTER_PASSWORD = "key_reenter_password"
        const val KEY_VERIFICATION_ID = "key_verification_id"

        // Language codes (ISO 639-1, the same as LocaleManager.LANGUAGE_*)
        const val KEY_LANGUAGE_ENGLISH = "en"
        const val KEY_LANGUAGE_URDU = "ur"
        const val KEY_LANGUAGE_HINDI = "hi"
        const val KEY_LANGUAGE_ARABIC = "ar"
        const val KEY_LANGUAGE_MALAY = "ms"

        // Operation modes of the customer registration screen
        const val OPERATION_MODE_CUSTOMER_REGISTRATION = 1
        const val OPERATION_MODE_CUSTOMER_LIST = 2
        const val OPERATION_MODE_PLACE_ORDER = 3
        const val OPERATION_MODE_ORDER_MANAGEMENT = 4
        const val OPERATION_MODE_FIELDS_ARRANGEMENT_SETTING = 5

        // Order statuses: the positions of the order status spinner
        const val ORDER_STATUS_PENDING = 0
        const val ORDER_STATUS_COMPLETED = 1
        const val ORDER_STATUS_DELIVERED = 2

        // Upload status of a row (and of a table in local_db_status)
        const val DATA_STATUS_LOCAL_MODIFIED = 0
        const val DATA_STATUS_SYNCED = 1
        const val DATA_STATUS_ERROR_DURING_SYNCED = 2

        // table_no values of local_db_status
        const val TABLE_NO_OF_CUSTOMERS_TABLE = 1
        const val TABLE_NO_OF_ORDERS_TABLE = 2

        const val REQUEST_WRITE_STORAGE_PERMISSION = 1001

        // Measurement arrangements (values of the arrangement preference)
        const val CITY_LAHORE = "Lahore"
        const val CITY_ISLAMABAD = "Islamabad"

        // Customer search fields (column names)
        const val FIELD_USER_DEFINED_CUSTOMER_NO = "user_defined_customer_no"
        const val FIELD_CUSTOMER_NAME = "customer_name"
        const val FIELD_PHONE_NO = "phone_no"
        const val FIELD_CITY_OR_VILLAGE = "city_or_village"

        // Preference keys
        const val PREF_KEY_FILTER_OPTION_USER_DEFINED_CUSTOMER_NO = "PREF_KEY_FILTER_OPTION_USER_DEFINED_CUSTOMER_NO"
        const val PREF_KEY_FILTER_OPTION_CUSTOMER_NAME = "PREF_KEY_FILTER_OPTION_CUSTOMER_NAME"
        const val PREF_KEY_FILTER_OPTION_PHONE_NO = "PREF_KEY_FILTER_OPTION_PHONE_NO"
        const val PREF_KEY_FILTER_OPTION_CITY_OR_VILLAGE = "PREF_KEY_FILTER_OPTION_CITY_OR_VILLAGE"
        const val PREF_KEY_ORDER_MESSAGE_LAST_LINE = "PREF_KEY_ORDER_MESSAGE_LAST_LINE"
        const val PREF_KEY_CUSTOMER_MEASUREMENT_ARRANGEMENT_SETTING = "PREF_KEY_CUSTOMER_MEASUREMENT_ARRANGEMENT_SETTING"

        const val SERVER_RESPONSE_MESSAGE_INVALID_TOKEN = "token Invalid"

        const val DB_COLLECTION_MILK_MANS = "milk_mans"

        // Folders (under filesDir) and file extension of the slips
        const val DIR_ORDER_SLIPS = "order_slips"
        const val DIR_ORDER_SLIPS_WITH_CUSTOMER_MEASUREMENT = "order_slips_with_customer_measurement"
        const val DIR_CUSTOMER_MEASUREMENT_SLIPS = "customer_measurement_slips"
        const val FILE_EXT_PDF = ".pdf"

        const val COMPANY_TAG_FOR_SLIP = "TailorKeeper Software By Example Labs"
        const val COMPANY_PHONE_NO_FOR_SLIP = "WhatsApp: +00 000 0000001, +00 000 0000002"

        const val CHANNEL_BACKUPS_ID = "channel_backups"

        /**
         * Language code of a language_select position (1 en, 2 ur, 3 ar, 4 hi, 5 ms, as in
         * LocalManageUtil); null for any other position.
         */
        fun getLanguageStr(index: Int): String? {
            return when (index) {
                1 -> KEY_LANGUAGE_ENGLISH
                2 -> KEY_LANGUAGE_URDU
                3 -> KEY_LANGUAGE_ARABIC
                4 -> KEY_LANGUAGE_HINDI
                5 -> KEY_LANGUAGE_MALAY
                else -> null
            }
        }

        /**
         * Countries of the phone code spinners; the first one is selected by default.
         */
        val countryCodesArrayList: ArrayList<Country>
            get() = arrayListOf(
                Country("Pakistan", "+92"),
                Country("India", "+91"),
                Country("Bangladesh", "+880"),
                Country("Saudi Arabia", "+966"),
                Country("United Arab Emirates", "+971"),
                Country("Qatar", "+974"),
                Country("Kuwait", "+965"),
                Country("Oman", "+968"),
                Country("Bahrain", "+973"),
                Country("Malaysia", "+60"),
                Country("United Kingdom", "+44"),
                Country("United States", "+1"),
                Country("Canada", "+1")
            )
    }
}
