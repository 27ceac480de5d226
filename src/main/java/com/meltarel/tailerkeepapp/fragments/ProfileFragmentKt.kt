@file:JvmName("ProfileFragmentKt")

package com.meltarel.tailerkeepapp.fragments

/**
 * Keys shared by newInstance and onCreate. Internal, so they are visible across this module.
 */
internal const val ARG_PARAM1 = "param1"
internal const val ARG_PARAM2 = "param2"
