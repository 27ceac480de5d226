package com.meltarel.tailerkeepapp.models

/**
 * A country of the phone code spinner, e.g. Country("Pakistan", "+92").
 */
class Country(var name: String?, var dialCode: String?)
