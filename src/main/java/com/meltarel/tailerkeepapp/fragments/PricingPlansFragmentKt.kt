@file:JvmName("PricingPlansFragmentKt")

package com.meltarel.tailerkeepapp.fragments

// Argument keys for the fragment initialization parameters
private const val ARG_PARAM1 = "param1"
/**
 * These are the same keys that newInstance writes and onCreate reads as literals.
 */
private const val ARG_PARAM2 = "param2"
