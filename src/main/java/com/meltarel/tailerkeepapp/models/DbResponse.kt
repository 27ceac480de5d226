/*
 * Carries a result message, suggestion text and record-exists flag.
 */
package com.meltarel.tailerkeepapp.models

class DbResponse {
    var message: String? = ""
    var suggestionMessage: String? = ""
    var isRecordExist: Boolean = false
}
