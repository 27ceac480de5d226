@file:JvmName("SignInFragmentKt")

package com.meltarel.tailerkeepapp.fragments

/**
 * Private to this file, so only code in this file resolves to these.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
