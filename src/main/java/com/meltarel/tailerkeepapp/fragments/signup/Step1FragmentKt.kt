package com.meltarel.tailerkeepapp.fragments.signup

/**
 * Bundle argument keys, private to this file so names never clash.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
