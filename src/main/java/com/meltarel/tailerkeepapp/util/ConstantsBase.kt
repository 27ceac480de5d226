package com.meltarel.tailerkeepapp.util

class ConstantsBase {
    companion object {
        /**
         * SimpleDateFormat pattern of the time stamp in backup file names (no characters that are
         * not allowed in file names).
         */
        const val DATE_FORMAT_EXPORT = "yyyy-MM-dd_HH-mm-ss"
    }
}
