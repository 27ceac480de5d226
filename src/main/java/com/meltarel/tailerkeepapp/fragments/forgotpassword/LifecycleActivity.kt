package com.meltarel.tailerkeepapp.fragments.forgotpassword

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The activity this fragment is attached to, or null while it is not attached.
 */
val Fragment.lifecycleActivity: FragmentActivity?
    @JvmName("lifecycleActivityOf") get() = activity

fun Fragment.getLifecycleActivity(): FragmentActivity? = activity
