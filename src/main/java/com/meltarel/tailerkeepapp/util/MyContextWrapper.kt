/*
 * Subclasses ContextWrapper without overrides, so every call goes to the base context.
 */
package com.meltarel.tailerkeepapp.util

import android.content.Context
import android.content.ContextWrapper

class MyContextWrapper (base: Context?) : ContextWrapper(base)
