/*
 * Carries the filters for a search: text, the fields to match, customer ids, a date range and an
 * optional order status.
 */
package com.meltarel.tailerkeepapp.models

class SearchQuery() {
    var searchStr: String? = ""
    var searchFields: List<String> = emptyList()
    var customerIds: List<Int>? = emptyList()
    var startDate: String = ""
    var endDate: String = ""
    var selectedOrderStatus: Int? = null

    constructor(searchStr: String?, searchFields: List<String>): this() {
        this.searchStr = searchStr
        this.searchFields = searchFields
    }

    constructor(searchStr: String?, searchFields: List<String>, selectedOrderStatus: Int?): this() {
        this.searchStr = searchStr
        this.searchFields = searchFields
        this.selectedOrderStatus = selectedOrderStatus
    }

    /**
     * Widens the start date to the first second of its day, so 2020-12-01 gives 2020-12-01
     * 00:00:00. An empty startDate gives a string that begins with a space.
     */
    fun getStartDateWithTime(): String {
        return "$startDate 00:00:00"
    }

    /**
     * Pairs with the start time so that the range covers the whole end day, for example 2020-12-31
     * 23:59:59.
     */
    fun getEndDateWithTime(): String {
        return "$endDate 23:59:59"
    }
}
