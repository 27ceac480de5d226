/*
 * Carries an error's message, detail text, numeric code and availableNo. errorCode stays
 * ERROR_TYPE_EXCEPTION unless the Int constructor sets it, and the companion values name the
 * codes.
 */
package com.meltarel.tailerkeepapp.models

class ErrorInfo {
    var message: String? = ""
    var messageDetail: String? = ""
    var errorCode: Int = ERROR_TYPE_EXCEPTION
    var availableNo: Int? = 0

    constructor()
    constructor(errorCode: Int) {
        this.errorCode = errorCode
    }

    companion object {
        var ERROR_TYPE_EXCEPTION = 0
        var ERROR_TYPE_SERVER_ERROR = 1
        var ERROR_TYPE_CONNECTION_ERROR = 2
        var ERROR_TYPE_USER_BLOCKED = 3
        var ERROR_TYPE_INVALID_TOKEN = 4
        var ERROR_TYPE_DUBLICATE_PHONE_NO = 5
        var ERROR_TYPE_DUBLICATE_EMAIL = 6
        var ERROR_TYPE_SERVER_CUSTOMER_NO_ALREADY_EXIST = 5
    }
}
