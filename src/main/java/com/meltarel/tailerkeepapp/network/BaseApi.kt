/*
 * Keeps the server address and every endpoint URL as mutable companion-object fields shared by all
 * callers. The URL fields start as empty strings and get values only when refreshUrls runs, so it
 * must run before any request reads them and again whenever SERVER is reassigned; otherwise they
 * keep pointing at the old host or stay empty.
 */
package com.meltarel.tailerkeepapp.network

open class BaseApi {
    companion object {
        var SERVER = "https://server.example"

        var API: String = ""
        var URL_CHECK_PHONE_NO_AVAILABILITY: String = ""
        var URL_SIGN_UP: String = ""
        var URL_SIGN_IN: String = ""
        var URL_IS_PHONE_NO_EXIST: String = ""
        var URL_RESET_PASSWORD: String = ""
        var URL_ADD_CUSTOMER: String = ""
        var URL_GET_CUSTOMERS: String = ""
        var URL_DOWNLOAD_CUSTOMERS: String = ""
        var URL_ADD_ORDER: String = ""
        var URL_GET_ORDERS: String = ""
        var URL_DOWNLOAD_ORDERS: String = ""
        var URL_GET_ORDERS_SUMMARY: String = ""
        var URL_SEARCH_ORDERS: String = ""
        var URL_SEARCH_ORDERS_SUMMARY: String = ""
        var URL_SEARCH_CUSTOMES: String = ""
        var URL_UPDATE_ORDER_STATUS: String = ""
        var URL_UPDATE_CUSTOMER: String = ""
        var URL_GET_TAILOR_PROFILE: String = ""
        var URL_UPDATE_TAILOR_PROFILE: String = ""

        // Rebuilds every endpoint URL from the current SERVER value.
        fun refreshUrls() {
            // API has to be assigned first because every following line interpolates it: SERVER
            // plus /api becomes the prefix, so sign-up resolves to that prefix plus /addTailor.
            API = "$SERVER/api"
            URL_CHECK_PHONE_NO_AVAILABILITY = "$API/checkPhoneNoAvailability"

            URL_SIGN_UP = "$API/addTailor"
            URL_SIGN_IN = "$API/UserSignIn"
            URL_IS_PHONE_NO_EXIST = "$API/IsPhoneNoExist"
            URL_RESET_PASSWORD = "$API/resetPassword"

            URL_ADD_CUSTOMER = "$API/addCustomer"
            URL_GET_CUSTOMERS = "$API/getCustomers"
            URL_DOWNLOAD_CUSTOMERS = "$API/downloadCustomers"
            URL_ADD_ORDER = "$API/addOrder"
            URL_GET_ORDERS = "$API/getOrders"
            URL_DOWNLOAD_ORDERS = "$API/downloadOrders"
            URL_GET_ORDERS_SUMMARY = "$API/ordersSummary"
            URL_SEARCH_ORDERS = "$API/OrderSearch"
            URL_SEARCH_ORDERS_SUMMARY = "$API/ordersSummarySearch"
            URL_SEARCH_CUSTOMES = "$API/searchcustomers"
            URL_UPDATE_ORDER_STATUS = "$API/UpdateOrderStatus"
            URL_UPDATE_CUSTOMER = "$API/updateCustomer"

            // Both profile fields receive the same path, so fetching and updating a profile can
            // differ only in how the request itself is made.
            URL_GET_TAILOR_PROFILE = "$API/tailor/profile"
            URL_UPDATE_TAILOR_PROFILE = "$API/tailor/profile"
        }

        val ENV_DUMMY_OPERATION = false
    }
}
