package com.meltarel.tailerkeepapp.fragments.signup

// Argument keys used by Step2Fragment.newInstance
private const val ARG_PARAM1 = "param1"
/**
 * File-private, so same-named keys in other signup files stay separate.
 */
private const val ARG_PARAM2 = "param2"
